package com.google.firebase.iid;

// Stand-in for com.google.firebase.iid.Registrar (TODO)
public class Registrar {
}
