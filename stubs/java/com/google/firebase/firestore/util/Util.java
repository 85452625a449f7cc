package com.google.firebase.firestore.util;

// Stand-in for com.google.firebase.firestore.util.Util (TODO)
public class Util {
}
