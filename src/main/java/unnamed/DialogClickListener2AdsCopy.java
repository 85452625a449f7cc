// Kinds 7, 8 and the default kind of DialogClickListener2, moved out of it: copies of the ads SDK's dialog button handlers (its obfuscated wk1/bj1/yc0 helpers over zk1/cj1/ct0 state), a library that is not served (the tree has a stand-in yc0 of another form); `grep -rn "new DialogClickListener2(" src` builds kinds 1-6 only, so they stay out of the build (left-out.txt). The owner's default keeps only its break.
package unnamed;

final class DialogClickListener2AdsCopy {
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            case 8: {
                dramerex.wk1.a((dramerex.zk1)this.target, (dramerex.ct0)this.payload, dialogInterface, which);
                break;
            }
            case 7: {
                dramerex.bj1.a((dramerex.cj1)this.target, (dramerex.ct0)this.payload, dialogInterface, which);
                break;
            }
            default: {
                dramerex.yc0.a((dramerex.yc0)this.target, (String)this.payload, dialogInterface, which);
            }
        }
    }
}
