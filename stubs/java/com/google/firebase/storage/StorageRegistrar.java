package com.google.firebase.storage;

// Stand-in for com.google.firebase.storage.StorageRegistrar (TODO)
public class StorageRegistrar {
}
