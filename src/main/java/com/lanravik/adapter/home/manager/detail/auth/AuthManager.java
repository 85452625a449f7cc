/*
 * Handles authentication requests and prepares stored launcher metadata at startup. onCreate
 * builds an AuthHelper for the host and subscribes to event 5. It also asks the database, once
 * ready, to load workspace ids and selected label keys. Each event-5 payload is handed to the
 * helper.
 */
package com.lanravik.adapter.home.manager.detail.auth;

import auth.AuthRequest;

import host.HostActivity;

import android.content.Intent;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.label.LabelRepository;
import com.lanravik.adapter.databse.detail.workspace.MetaRepository;

import base.BaseManager;

import auth.AuthHelper;

public class AuthManager extends BaseManager {

    public AuthHelper authHelper;

    public AuthManager(HostActivity host) {
        super(host);
    }

    @Override
    public void onCreate() {
        authHelper = new AuthHelper(host);
        subscribeEvent(5);
        // The repository loads wait for the database callback rather than running inline in
        // onCreate.
        LauncherDatabase.withDatabase(new LauncherDatabase.Callback() {
            @Override
            public void onReady(LauncherDatabase db) {
                ((MetaRepository) db.getRepository(MetaRepository.class)).loadWorkspaceIds();
                ((LabelRepository) db.getRepository(LabelRepository.class)).loadSelectedKeys();
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onWindowFocused() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onEvent(int id, Object data) {
        switch (id) {
            case 5: {
                // The payload must be an AuthRequest, or the cast throws. Other ids fall through
                // the switch untouched.
                AuthRequest request = (AuthRequest) data;
                authHelper.handle(request);
            }
            break;
        }
    }

}
