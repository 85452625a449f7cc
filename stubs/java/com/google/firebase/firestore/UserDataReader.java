package com.google.firebase.firestore;

import com.google.firestore.v1.Value;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. It turns the program's values into
// Firestore values.
public class UserDataReader {
    public Value parse(Object input) {
        return Value.of(input);
    }
}
