// CommonUtils2.toJsonRequest and isGmsSignatureValid, moved out of it: copies of Google Play services internals (an HTTP request's JSON log form over HttpRequest.target/verb/headers/body, and UidVerifier's Play-services signature check over GoogleSignatureVerifier's create/matches/appContext), whose members the tree's HttpRequest/SignatureVerifier lack (Play services internals are not served); nothing in this version calls either, so they stay out of the build (left-out.txt).
final class CommonUtils2GmsCopy {
    public static final JsonObjectWrapper toJsonRequest(HttpRequest httpRequest) {
        JsonObjectWrapper jsonRequest = new JsonObjectWrapper();
        JsonObjectWrapper startObject = new JsonObjectWrapper();
        startObject.addProperty("uri", httpRequest.target.uri);
        startObject.addProperty("verb", httpRequest.verb);
        jsonRequest.put("firstline", startObject);

        HeaderList headers = httpRequest.headers;
        // The "headers" key is left out entirely when there are no headers.
        if (headers.size() > 0) {
            HeaderList2 jsonList = new HeaderList2();
            Iterator iterator = headers.iterator();
            while (iterator.hasNext()) {
                Pair2 header = (Pair2) iterator.next();
                JsonObjectWrapper headerArray = new JsonObjectWrapper();
                headerArray.addProperty("name", (String) header.first);
                headerArray.addProperty("value", (String) header.second);
                jsonList.add(headerArray);
            }
            jsonRequest.put("headers", jsonList);
        }

        RequestBody requestBody = httpRequest.body;
        if (requestBody != null) {
            byte[] bytes = requestBody.toString().getBytes(Charsets.UTF_8);
            Objects.requireNonNull(bytes);
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
            jsonRequest.addProperty("body", Base64.encodeToString(bytes, 0));
        }
        return jsonRequest;
    }

    /**
     * True only when uid owns the GMS package and that package's signature matches.
     */
    public static boolean isGmsSignatureValid(Context context, int uid) {
        if (isPackageAllowed(context, uid, "com.google.android.gms")) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, so packageInfo carries the signatures
                // being checked.
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
            } catch (PackageManager.NameNotFoundException e) {
                Log.isLoggable("UidVerifier", 3);
                return false;
            }
            SignatureVerifier verifier = SignatureVerifier.create(context);

            if (packageInfo != null) {
                if (!SignatureVerifier.matches(packageInfo, false)) {
                    // A package that matches only with the true flag passes only when
                    // TestKeyPolicy allows it on this build.
                    if (!SignatureVerifier.matches(packageInfo, true)) {
                        return false;
                    }
                    if (!TestKeyPolicy.allowed((Context) verifier.appContext)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

}
