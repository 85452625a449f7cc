package com.google.firebase.installations;

// Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar (TODO)
public class FirebaseInstallationsRegistrar {
}
