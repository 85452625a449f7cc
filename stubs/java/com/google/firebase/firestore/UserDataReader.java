package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.UserDataReader (TODO)
public class UserDataReader {
}
