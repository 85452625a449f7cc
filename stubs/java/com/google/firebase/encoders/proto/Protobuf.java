package com.google.firebase.encoders.proto;

// Stand-in for com.google.firebase.encoders.proto.Protobuf (TODO)
public class Protobuf {
}
