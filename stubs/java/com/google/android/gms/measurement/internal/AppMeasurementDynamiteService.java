package com.google.android.gms.measurement.internal;

// Stand-in for com.google.android.gms.measurement.internal.AppMeasurementDynamiteService (TODO)
public class AppMeasurementDynamiteService {
}
