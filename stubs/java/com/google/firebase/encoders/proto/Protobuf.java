package com.google.firebase.encoders.proto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for Firebase's protobuf field annotation: it gives a field's protobuf tag.
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();
}
