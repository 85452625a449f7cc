// Six methods of StateHolder5, moved out of it with `ValueCallback` and `Consumer3` from its implements list (the lines read `        ResultHandler2, ValueCallback, ObservableCallback,` / `        Consumer3,`; StateHolder5 never had Consumer3's accept(Object), first commit included, and no builder hands it on as one): dispatch() (a font-delete / edit-mode step over FontSettingsFragment 13 and ActivityHolder states), bindEvent(DraggableCard), noop(), onResult(Object) (a ShortcutActionHandler launch), getCipher(String) (a Tink cipher-provider lookup) and get() (a MultiTypeHolder3 FirebaseConfig read): each carried @Override for an interface this version's StateHolder5 no longer has (the first commit's names for them, ActionListener/ClickListener/ResultHandler/LifecycleCallback/ErrorHandler, are other classes here or missing), so nothing can call them through an interface, and no StateHolder5 builder passes their states (`grep -rn "new StateHolder5(" src`: kinds 0, 1, 2, 4, 6, 12, 21, 25, 28, 30). ValueCallback (onKey/onEntries) was never implemented by StateHolder5 (the first commit has neither method) and no builder hands a StateHolder5 on as one. So these stay out of the build (left-out.txt).
package unnamed;

final class StateHolder5UnbuiltRolesCopy {
    @Override
    public void dispatch() {
        switch (this.type) {
            case 13:
                TaggedHolder4 t = (TaggedHolder4) this.state;
                File n = (File) t.first;
                FontSettingsFragment s = (FontSettingsFragment) t.second;
                // If the delete fails, the selection and the font list stay unchanged.
                if (n.delete()) {
                    // The selection is reset only when the selected custom font (selection type 2)
                    // is the deleted file. It then falls back to type 0 with the first system font
                    // name.
                    if (s.fontSettings.getFontType(false) == 2) {
                        if (TextUtils.equals(s.fontSettings.getFontName(true), ((File) t.first).getName())) {
                            s.fontSettings.setFontType(0);
                            String[] arr = s.w().getResources().getStringArray(R.array.sys_font_arr);
                            s.fontSettings.setFontName(arr[0]);
                        }
                    }
                    s.rebuildFontItems();
                }
                break;
            default:
                // Expects an ActivityHolder whose context is a BaseLauncherActivity. The phase is
                // set only after edit mode has begun.
                PlayerScope ds = ((BaseLauncherActivity) ((ComponentContext) ((ActivityHolder) this.state).activity)).launcherHost.touchController.touchState;
                ((EditModeController) ds.editMode).beginEditMode();
                ds.mode = 10;
                break;
        }
    }
    @Override
    public void bindEvent(DraggableCard view) {
        // Views other than IconLabelView are left unbound.
        if (view instanceof IconLabelView) {
            AnimationConfig config = (AnimationConfig) this.state;
            ((IconLabelView) view).bindStyle(config, null);
        }
    }
    @Override
    public void noop() {
    }
    @Override
    public void onResult(Object o) {
        AppInfo event = (AppInfo) o;
        ShortcutActionHandler handler = (ShortcutActionHandler) this.state;
        ComponentContext ctx = (ComponentContext) handler.cache;
        AppUtils5.launchAppWithLock(ctx, null, event);
    }
    @Override
    public Object getCipher(String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherProvider provider = (CipherProvider) this.state;
        String[] providerNames = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> available = new ArrayList<>();
        int i = 0;
        // Only installed providers are tried, in the listed order.
        while (i < providerNames.length) {
            String provName = providerNames[i];
            Provider p = Security.getProvider(provName);
            if (p != null) {
                available.add(p);
            }
            i++;
        }

        Exception lastException = null;
        Iterator<Provider> iterator = available.iterator();
        while (iterator.hasNext()) {
            Provider p = iterator.next();
            try {
                return provider.getCipher(name, p);
            } catch (Exception e) {
                if (lastException == null) {
                    lastException = e;
                }
            }
        }
        return provider.getCipher(name, null);
    }
    @Override
    public Object get() {
        MultiTypeHolder3 holder = (MultiTypeHolder3) this.state;
        FirebaseConfig config = (FirebaseConfig) holder.target;
        return config.value;
    }
}
