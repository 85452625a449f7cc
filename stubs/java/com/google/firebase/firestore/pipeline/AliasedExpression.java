package com.google.firebase.firestore.pipeline;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. An expression with a name.
public class AliasedExpression {
    public final String alias;
    public final Object expression;

    public AliasedExpression(String alias, Object expression) {
        this.alias = alias;
        this.expression = expression;
    }
}
