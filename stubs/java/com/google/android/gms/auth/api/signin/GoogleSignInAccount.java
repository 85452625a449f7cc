package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Google sign-in's account: sign-in is not available here, so the program never
// gets one; the class only carries the fields it is built from.
public class GoogleSignInAccount implements Parcelable {
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final String serverAuthCode;
    private final long expirationTimeSecs;
    private final String obfuscatedIdentifier;
    private final List<Scope> grantedScopes;
    private final String givenName;
    private final String familyName;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, Uri photoUrl,
            String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier, List<Scope> grantedScopes,
            String givenName, String familyName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes == null ? new ArrayList<>() : grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public List<Scope> getGrantedScopes() {
        return grantedScopes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idToken);
        dest.writeString(email);
        dest.writeString(displayName);
        dest.writeParcelable(photoUrl, flags);
        dest.writeString(serverAuthCode);
        dest.writeLong(expirationTimeSecs);
        dest.writeString(obfuscatedIdentifier);
        dest.writeTypedList(grantedScopes);
        dest.writeString(givenName);
        dest.writeString(familyName);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            String id = in.readString();
            String idToken = in.readString();
            String email = in.readString();
            String displayName = in.readString();
            Uri photoUrl = in.readParcelable(Uri.class.getClassLoader());
            String serverAuthCode = in.readString();
            long expiration = in.readLong();
            String obfuscated = in.readString();
            List<Scope> scopes = in.createTypedArrayList(Scope.CREATOR);
            String givenName = in.readString();
            String familyName = in.readString();
            return new GoogleSignInAccount(id, idToken, email, displayName, photoUrl, serverAuthCode, expiration,
                    obfuscated, scopes, givenName, familyName);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
