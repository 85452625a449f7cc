package com.google.firebase.firestore;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class FirebaseFirestoreException extends Exception {
    public enum Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED
    }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public FirebaseFirestoreException(String message, Code code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
