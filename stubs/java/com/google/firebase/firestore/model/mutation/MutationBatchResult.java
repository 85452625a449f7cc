package com.google.firebase.firestore.model.mutation;

// Stand-in for com.google.firebase.firestore.model.mutation.MutationBatchResult (TODO)
public class MutationBatchResult {
}
