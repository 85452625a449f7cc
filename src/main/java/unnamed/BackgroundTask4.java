/*
 * Runs one of many unrelated deferred jobs, picked by taskType in run(), each acting on the target
 * and payload given to a constructor. Some cases update UI once data has arrived: icon pack radio
 * buttons, locked-app lists, widget padding and margins. Some move an InternalSubchannel or
 * ChannelImpl through connection and name-resolution states. Several query the app_labels table
 * through Room off the main thread and hand the rows to a callback, and one rewrites stored
 * launcher items for widgets and folder pages. taskType and target are final, but payload is not:
 * case 19 replaces it with each next queued runnable, and cases 5 and 19 post or dispatch this
 * same instance again.
 */
package unnamed;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One Runnable type carries every job; the constructors do not check that target and payload have
 * the types the chosen case casts them to, so a mismatched pair fails with ClassCastException only
 * when run() executes.
 */
public final class BackgroundTask4 implements Runnable{
    /**
     * Selects the branch of run(); any value without its own case, including 27, goes to the
     * default branch.
     */
    public final int taskType;
    /**
     * Object the selected branch works on; its expected runtime type differs per case, e.g. an
     * InternalSubchannel for case 1 and an AppLabelRepository for cases 8 to 13.
     */
    public final Object target;
    /**
     * Input for the selected branch; case 19 overwrites it with each next task it pulls, so a
     * re-dispatched instance carries the task it will run next.
     */
    public Object payload;

    /**
     * Each case finishes with return, so exactly one branch runs per call; cases that query Room
     * must run on a background thread, because assertNotMainThread throws on the main thread
     * unless main-thread queries are allowed.
     */
    @Override
    public void run() {
        switch(this.taskType){
            case 0:{
                // A paused page does no work at all: the cache, the tips view and the radio group
                // keep whatever state they had before this run.
                if(((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).paused){
                    return;
                }
                // A null list is treated as empty, so the tips view is shown, the radio group
                // hidden and no buttons are built.
                List iconPackList=(List)this.payload;
                if(iconPackList==null){
                    iconPackList=Collections.EMPTY_LIST;
                }
                ((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).iconPackCache.clear();
                // The cache is rebuilt from scratch and keyed by package name; null packs and
                // packs with an empty package name are skipped here and again when buttons are
                // built.
                for(IconPack2 pack:(List<IconPack2>)iconPackList){
                    if(pack==null||TextUtils.isEmpty(pack.packageName)){
                        continue;
                    }
                    ((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).iconPackCache.put(pack.packageName,pack);
                }
                // Emptiness is judged on the raw list, so a list holding only null or nameless
                // packs still hides the tips and shows a radio group with no new buttons.
                boolean isEmpty=iconPackList.isEmpty();
                ((IconThemeBinding)((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).binding).emptyIconPackTips.setVisibility(isEmpty?View.VISIBLE:View.GONE);
                ((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).iconPackRadioGroup.setVisibility(!isEmpty?View.VISIBLE:View.GONE);
                // With nothing to show, restoreSelection still runs, so a selection is re-applied
                // even after all packs disappear.
                if(isEmpty){
                    IconThemePage.restoreSelection((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload);
                    return;
                }
                // Icon size of 30 dp, converted to pixels once outside the loop and reused for
                // every button.
                int iconSizePx=LauncherUtils.dpToPxInt(30.0f);
                // Counts only the buttons actually added, so with packs [A, null, B] the buttons
                // go to positions 0 and 1, in list order, ahead of any views already in the group.
                int viewIndex=0;
                for(IconPack2 pack:(List<IconPack2>)iconPackList){
                    if(pack==null||TextUtils.isEmpty(pack.packageName)){
                        continue;
                    }
                    LayoutInflater inflater=LayoutInflater.from(((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).requireContext());
                    // Inflated with attachToRoot false so the button is not added yet; it is added
                    // below with its own LinearLayout params and an explicit index.
                    MaterialRadioButton radioButton=(MaterialRadioButton)inflater.inflate(R.layout.radio_button_wrapper,((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).iconPackRadioGroup,false);
                    ViewGroup.MarginLayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Start and end margins both come from the same dimension, giving symmetric
                    // horizontal inset.
                    layoutParams.setMarginStart(LauncherUtils.getDimensionPixelSize2(R.dimen.primary_item_icon_padding_h));
                    layoutParams.setMarginEnd(LauncherUtils.getDimensionPixelSize2(R.dimen.primary_item_icon_padding_h));
                    radioButton.setText(pack.label);
                    // A fresh generated id per button keeps ids distinct within the group, since
                    // every button is inflated from the same layout.
                    radioButton.setId(View.generateViewId());
                    radioButton.setTag(pack);
                    // The icon is the badged icon of the first launcher activity of the pack's
                    // package; a null or empty result, or a null first entry, leaves the button
                    // without an end drawable.
                    List activities=AppUtils.getLauncherActivities(pack.packageName,null,true);
                    Drawable iconDrawable=null;
                    if(activities!=null&&!activities.isEmpty()){
                        LauncherActivityInfo info=(LauncherActivityInfo)activities.get(0);
                        if(info!=null){
                            iconDrawable=info.getBadgedIcon(AppUtils5.getDensityDpi());
                        }
                    }
                    if(iconDrawable!=null){
                        // setCompoundDrawablesRelative draws at the drawable's current bounds,
                        // unlike the WithIntrinsicBounds variant, so bounds are set first to a 30
                        // dp square; the drawable goes in the end slot.
                        iconDrawable.setBounds(0,0,iconSizePx,iconSizePx);
                        radioButton.setCompoundDrawablesRelative(null,null,iconDrawable,null);
                    }
                    // One color state list from the panel title color drives both the text color
                    // and the radio button tint.
                    ColorStateList colors=((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).requireContext().getColorStateList(R.color.panel_title_color);
                    radioButton.setTextColor(colors);
                    radioButton.setButtonTintList(colors);
                    ((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload).iconPackRadioGroup.addView(radioButton,viewIndex,layoutParams);
                    ++viewIndex;
                }
                // restoreSelection runs only after every button has been added to the group.
                IconThemePage.restoreSelection((IconThemePage)((TaggedWrapper)((MultiDispatcher)this.target).target).payload);
                return;
            }
            // Replaces the subchannel's address groups with payload and tries to keep the
            // connection on the address in use when that address is still present.
            case 1:{
                AddressIndex currentIndex=((InternalSubchannel)this.target).addressIndex;
                // The current address is captured before the swap; this lookup expects groupIndex
                // and addressPosition to be in range of the old groups.
                SocketAddress previousAddress=(SocketAddress)((AddressGroup)currentIndex.groups.get(currentIndex.groupIndex)).addresses.get(currentIndex.addressPosition);
                AddressIndex updatedIndex=((InternalSubchannel)this.target).addressIndex;
                // The same AddressIndex object receives the new groups and is reset, so it points
                // at the start of the new list unless the search below moves it.
                updatedIndex.groups=(List)this.payload;
                updatedIndex.reset();
                ((InternalSubchannel)this.target).addressGroups=(List)this.payload;
                // Only READY or CONNECTING subchannels need their transport reconsidered; in any
                // other state the labeled block falls through and nothing is shut down.
                ClientRequest currentState=((InternalSubchannel)this.target).stateInfo.state;
                ClientRequest ready=ClientRequest.READY;
                ManagedTransport transportToShutdown;
                // Leaving addressFound normally or by break sets transportToShutdown to null;
                // break resolved skips that assignment and keeps the detached active transport for
                // the delayed shutdown below.
                resolved:{
                    addressFound:{
                        if(currentState==ready||((InternalSubchannel)this.target).stateInfo.state==ClientRequest.CONNECTING){
                            // keep the current address if it is still part of the new groups
                            AddressIndex searchIndex=((InternalSubchannel)this.target).addressIndex;
                            // Linear search over the new groups; the first group containing the
                            // old address wins, e.g. the old address at position 2 of group 1 sets
                            // groupIndex 1 and addressPosition 2, and the transport is left
                            // running.
                            for(int i=0;i<searchIndex.groups.size();i++){
                                int position=((AddressGroup)searchIndex.groups.get(i)).addresses.indexOf(previousAddress);
                                if(position!=-1){
                                    searchIndex.groupIndex=i;
                                    searchIndex.addressPosition=position;
                                    break addressFound;
                                }
                            }
                            // The old address is gone: a READY subchannel detaches its active
                            // transport, rewinds the index and goes IDLE; otherwise, being
                            // CONNECTING, it drops the pending transport and starts again from the
                            // first new address.
                            ClientRequest latestState=((InternalSubchannel)this.target).stateInfo.state;
                            InternalSubchannel subchannel=(InternalSubchannel)this.target;
                            if(latestState==ready){
                                transportToShutdown=subchannel.activeTransport;
                                ((InternalSubchannel)this.target).activeTransport=null;
                                ((InternalSubchannel)this.target).addressIndex.reset();
                                InternalSubchannel.gotoNonErrorState((InternalSubchannel)this.target,ClientRequest.IDLE);
                                break resolved;
                            }
                            // In the connecting path the pending transport is shut at once with
                            // UNAVAILABLE, so nothing is handed to the delayed shutdown below.
                            subchannel.pendingTransport.shutdown(StatusCodes.UNAVAILABLE.withDescription("InternalSubchannel closed pending transport due to address change"));
                            InternalSubchannel owner=(InternalSubchannel)this.target;
                            owner.pendingTransport=null;
                            owner.addressIndex.reset();
                            InternalSubchannel.startNewTransport((InternalSubchannel)this.target);
                        }
                    }
                    // Reached by every path except the READY detach, meaning no transport awaits a
                    // delayed shutdown.
                    transportToShutdown=null;
                }
                // Only a detached READY transport is kept alive for a while: a transport still
                // waiting from an earlier update is shut now and its timer cancelled, then the new
                // one is scheduled for shutdown 5 seconds later through syncContext on the
                // scheduled executor.
                if(transportToShutdown!=null){
                    if(((InternalSubchannel)this.target).shutdownDueToUpdateTask!=null){
                        ((InternalSubchannel)this.target).shutdownDueToUpdateTransport.shutdown(StatusCodes.UNAVAILABLE.withDescription("InternalSubchannel closed transport early due to address change"));
                        ((InternalSubchannel)this.target).shutdownDueToUpdateTask.cancel();
                        ((InternalSubchannel)this.target).shutdownDueToUpdateTask=null;
                        ((InternalSubchannel)this.target).shutdownDueToUpdateTransport=null;
                    }
                    ((InternalSubchannel)this.target).shutdownDueToUpdateTransport=transportToShutdown;
                    ((InternalSubchannel)this.target).shutdownDueToUpdateTask=((InternalSubchannel)this.target).syncContext.schedule(new TaskRunnable9(18,this),5L,TimeUnit.SECONDS,((InternalSubchannel)this.target).scheduledExecutor);
                }
                return;
            }
            // Handles the end of the transport held by the LinkedTask; nothing happens once the
            // subchannel is SHUTDOWN.
            case 2:{
                if(((InternalSubchannel)((LinkedTask)this.target).subchannel).stateInfo.state==ClientRequest.SHUTDOWN){
                    return;
                }
                // If it was the active transport, the subchannel drops it, rewinds the address
                // index and goes IDLE without trying another address.
                if(((InternalSubchannel)((LinkedTask)this.target).subchannel).activeTransport==((LinkedTask)this.target).transport){
                    ((InternalSubchannel)((LinkedTask)this.target).subchannel).activeTransport=null;
                    ((InternalSubchannel)((LinkedTask)this.target).subchannel).addressIndex.reset();
                    InternalSubchannel.gotoNonErrorState((InternalSubchannel)((LinkedTask)this.target).subchannel,ClientRequest.IDLE);
                    return;
                }
                // If it was the pending transport, the subchannel must be CONNECTING, or
                // checkState throws IllegalStateException; a transport matching neither field is
                // ignored.
                if(((InternalSubchannel)((LinkedTask)this.target).subchannel).pendingTransport==((LinkedTask)this.target).transport){
                    boolean connecting=true;
                    if(((InternalSubchannel)((LinkedTask)this.target).subchannel).stateInfo.state!=ClientRequest.CONNECTING){
                        connecting=false;
                    }
                    com.google.common.base.Preconditions.checkState(connecting, "Expected state is CONNECTING, actual state is %s", ((InternalSubchannel)((LinkedTask)this.target).subchannel).stateInfo.state);
                    AddressIndex addressIndex=((InternalSubchannel)((LinkedTask)this.target).subchannel).addressIndex;
                    AddressGroup group=(AddressGroup)addressIndex.groups.get(addressIndex.groupIndex);
                    // Advances to the next address, rolling into the next group at the end of a
                    // group: with group sizes 2 and 1 the index goes (0,0), (0,1), (1,0), then
                    // groupIndex becomes 2.
                    ++addressIndex.addressPosition;
                    if(addressIndex.addressPosition>=group.addresses.size()){
                        ++addressIndex.groupIndex;
                        addressIndex.addressPosition=0;
                    }
                    // While groupIndex is still inside the group list, the next address is tried;
                    // past the last group every address has failed, so the pending transport is
                    // cleared and the index rewound before the failure handling below.
                    if(((InternalSubchannel)((LinkedTask)this.target).subchannel).addressIndex.groupIndex<((InternalSubchannel)((LinkedTask)this.target).subchannel).addressIndex.groups.size()){
                        InternalSubchannel.startNewTransport((InternalSubchannel)((LinkedTask)this.target).subchannel);
                        return;
                    }
                    ((InternalSubchannel)((LinkedTask)this.target).subchannel).pendingTransport=null;
                    ((InternalSubchannel)((LinkedTask)this.target).subchannel).addressIndex.reset();
                    InternalSubchannel owner=(InternalSubchannel)((LinkedTask)this.target).subchannel;
                    StatusCodes error=(StatusCodes)this.payload;
                    // The failure handling must run on the subchannel's synchronization context,
                    // and the payload status must not be OK, or these checks throw.
                    owner.syncContext.throwIfNotInThisContext();
                    com.google.common.base.Preconditions.checkArgument(!error.isOk(), "The error status must not be OK");
                    owner.gotoState(new ConnectivityState(ClientRequest.TRANSIENT_FAILURE,error));
                    // The reconnect policy is created only when the field is null and stays in the
                    // field afterwards.
                    if(owner.reconnectPolicy==null){
                        // getClass() only throws NullPointerException when backoffProvider is
                        // null; its result is not used.
                        owner.backoffProvider.getClass();
                        owner.reconnectPolicy=BackoffFactory.create();
                    }
                    // The delay is the next backoff minus the time already spent connecting, e.g.
                    // a 1 s backoff after 300 ms of connecting gives 700 ms; the value is logged
                    // and used as it is.
                    long retryDelayNanos=owner.reconnectPolicy.nextBackoffNanos()-owner.connectingTimer.elapsedNanos();
                    owner.channelLogger.logFormatted("TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns",new Object[]{InternalSubchannel.describeStatus(error),retryDelayNanos},2);
                    // Only one reconnect task may be outstanding; checkState throws if an earlier
                    // one is still set.
                    Checks.checkState(owner.reconnectTask==null,"previous reconnectTask is not done");
                    owner.reconnectTask=owner.syncContext.schedule(new ReconnectRunnable(owner,0),retryDelayNanos,TimeUnit.NANOSECONDS,owner.scheduledExecutor);
                    return;
                }
                // Reached when the pending transport is not the one that ended, after the SHUTDOWN
                // and active-transport checks.
                return;
            }
            case 3:{
                ShapedIconDrawable iconDrawable=(ShapedIconDrawable)this.payload;
                // The fade is started on the drawable before it is handed to the grid together
                // with the request's icons, pending state, record and key.
                FadeAnimations.fadeInDrawable(iconDrawable);
                // The listener is the icon load request (its target the IconTarget, its key the
                // request key); the icon reaches the target's grid as ResultDispatcher3 0 hands it on.
                IconLoadRequest listener=(IconLoadRequest)this.target;
                IconTarget target=listener.target;
                IconGridView.postLoadedIcon((IconGridView)target.gridView,target.position,listener.icons,listener.pending,listener.record,listener.key,iconDrawable);
                return;
            }
            // Closes the remove dialog first, whatever happens next, then performs the action
            // chosen by the clicked index.
            case 4:{
                RemoveActionListener listener=(RemoveActionListener)this.target;
                ItemRemoveDialog dialog=listener.dialog;
                dialog.dismiss();
                RemoveRequest request=(RemoveRequest)this.payload;
                // A null request only closes the dialog.
                if(request==null){
                    return;
                }
                int index=listener.actionIndex;
                int[] actionTypes=request.actionTypes;
                String pkg=request.packageName;
                LauncherItemEntity meta=request.item;
                // actionIndex selects an entry of actionTypes; a null array or an index outside 0
                // to length-1 is only logged. Type 1 removes the matching on-screen item, type 2
                // starts uninstalling the package when it is non-empty, and any other type is
                // logged.
                if(actionTypes!=null&&index>=0&&index<actionTypes.length){
                    int actionType=actionTypes[index];
                    try{
                        if(actionType==1){
                            DraggableItem item=DialogUtils.findDeleteTarget(dialog.getLauncher(),meta,null);
                            if(item==null){
                                ViewHelper.logEvent("ItemRemoveDialogContent","delete target missing for meta id: "+meta.id,false);
                            }else{
                                item.remove();
                            }
                        }else if(actionType==2){
                            if(!TextUtils.isEmpty(pkg)){
                                AppUtils.uninstallApp(dialog.getContext(),pkg);
                            }
                        }else{
                            ViewHelper.logEvent("ItemRemoveDialogContent","unsupported action type: "+actionType,false);
                        }
                    }finally{
                        DialogUtils.removeCachedTarget(meta);
                    }
                }else{
                    ViewHelper.logEvent("ItemRemoveDialogContent","invalid action index: "+index,false);
                }
                return;
            }
            // Completes a swipe: onSwiped is called only once the list is idle and every recover
            // animation has ended; until then the task reposts itself.
            case 5:{
                RecoverAnimation animation = (RecoverAnimation) this.payload;
                ViewHolderBase viewHolder = animation.viewHolder;
                ItemTouchAttacher attacher = (ItemTouchAttacher)this.target;
                RecyclerView recyclerView = attacher.recyclerView;
                // The task ends without calling onSwiped or retrying when the RecyclerView is null
                // or detached, the animation is marked for cleanup, or the holder's adapter
                // position is -1 (NO_POSITION).
                if (recyclerView != null && recyclerView.isAttachedToWindow() && !animation.pendingCleanup && viewHolder.getAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator itemAnimatorBase = attacher.recyclerView.getItemAnimator();
                    // A running item animator sends control straight to the repost below, without
                    // scanning the recover animations.
                    if ((itemAnimatorBase == null || !itemAnimatorBase.isRunning())) {
                        ArrayList arrayList = attacher.recoverAnimations;
                        int size = arrayList.size();
                        int i = 0;
                        // Scans every recover animation; the first one not yet ended breaks out to
                        // the repost, and reaching the end of the list means all ended.
                        while (true) {
                            if (i >= size) {
                                attacher.swipeCallback.onSwiped(viewHolder);
                                return;
                            } else if (!((RecoverAnimation)arrayList.get(i)).ended) {
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    // still animating, try again on the next frame
                    attacher.recyclerView.post(this);
                    // posting this same instance re-checks every condition above on the next pass.
                    return;
                }
                return;
            }
            // Runs one task of a serial executor; scheduleNext sits in finally so the queue keeps
            // moving when the task throws, and the exception still propagates to the caller.
            case 6:{
                SerialExecutor executor=(SerialExecutor)this.target;
                try{
                    ((Runnable)this.payload).run();
                    return;
                }
                finally{
                    executor.scheduleNext();
                }
            }
            // The continuation is intercepted first, so the failure is resumed through its
            // dispatcher, and the Throwable held in target becomes the failed result.
            case 7:{
                // The continuation is the served one that AndroidCompatUtils.resumeWithException hands over.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation)this.payload).resumeWith(kotlin.ResultKt.createFailure((Throwable)this.target));
                return;
            }
            // Top 20 enabled labels by freq, each being custom_label when it is non-null and
            // non-empty, else label; the result goes to the callback in payload.
            case 9:{
                MultiDispatcher callback=(MultiDispatcher)this.payload;
                AppLabelDao_Impl dao=(AppLabelDao_Impl)((AppLabelRepository)this.target).store;
                dao.getClass();
                // The argument 1 is the number of bound parameters, matching the single ? that
                // receives the limit of 20.
                SqliteStatement2 query=SqliteStatement2.acquire(1,"SELECT (CASE WHEN custom_label IS NOT NULL AND custom_label <> \'\' THEN custom_label ELSE label END) FROM app_labels WHERE is_enabled = 1 ORDER BY freq DESC limit ?");
                query.bindLong(1,20L);
                RoomDatabase roomDatabase=dao.__db;
                roomDatabase.assertNotMainThread();
                Cursor cursor=LauncherCompatUtils.queryCursor(roomDatabase,query);
                ArrayList arrayList;
                try{
                    // Each row becomes one string, with SQL NULL kept as null, so the list size
                    // equals the row count.
                    arrayList=new ArrayList(cursor.getCount());
                    while(cursor.moveToNext()){
                        String item;
                        if(cursor.isNull(0)){
                            item=null;
                        }else{
                            item=cursor.getString(0);
                        }
                        arrayList.add(item);
                    }
                }finally{
                    // The cursor is closed and the statement released even if reading throws; in
                    // that case the callback is never called.
                    cursor.close();
                    query.release();
                }
                callback.onResults(arrayList);
                return;
            }
            // Loads enabled labels whose visibility shares any bit with 14, highest freq first,
            // maps every column onto a LauncherAppItem and passes on only the items the default
            // filter accepts.
            case 8:{
                AppLabelRepository repository=(AppLabelRepository)this.target;
                repository.clearOnce();
                ResultsCallback callback=(ResultsCallback)this.payload;
                ImageLoader filter=AppLabelRepository.defaultFilter;
                AppLabelDao_Impl dao=(AppLabelDao_Impl)repository.store;
                dao.getClass();
                // visibility & 14 is non-zero when any of the bits with values 2, 4 or 8 is set,
                // e.g. 6 passes while 1 and 16 do not.
                SqliteStatement2 query=SqliteStatement2.acquire(0,"SELECT * FROM app_labels WHERE is_enabled = 1 AND (visibility & 14) != 0 ORDER BY freq DESC");
                RoomDatabase roomDatabase=dao.__db;
                roomDatabase.assertNotMainThread();
                Cursor cursor=LauncherCompatUtils.queryCursor(roomDatabase,query);
                ArrayList arrayList;
                try{
                    // Column indexes are resolved by name once per query; a missing column throws
                    // before any row is read, and the finally block still closes the cursor.
                    int labelColumn=MiscUtils.getColumnIndexOrThrow("label",cursor);
                    int customLabelColumn=MiscUtils.getColumnIndexOrThrow("custom_label",cursor);
                    int customIconPathColumn=MiscUtils.getColumnIndexOrThrow("custom_icon_path",cursor);
                    int langColumn=MiscUtils.getColumnIndexOrThrow("lang",cursor);
                    int sortKeyColumn=MiscUtils.getColumnIndexOrThrow("sort_key",cursor);
                    int categoryColumn=MiscUtils.getColumnIndexOrThrow("category",cursor);
                    int categoryCheckTimeColumn=MiscUtils.getColumnIndexOrThrow("category_check_time",cursor);
                    int customCategoryColumn=MiscUtils.getColumnIndexOrThrow("custom_category",cursor);
                    int colorColumn=MiscUtils.getColumnIndexOrThrow("color",cursor);
                    int customColorColumn=MiscUtils.getColumnIndexOrThrow("custom_color",cursor);
                    int enabledColumn=MiscUtils.getColumnIndexOrThrow("is_enabled",cursor);
                    int lockedColumn=MiscUtils.getColumnIndexOrThrow("is_locked",cursor);
                    int freqColumn=MiscUtils.getColumnIndexOrThrow("freq",cursor);
                    int installTimeColumn=MiscUtils.getColumnIndexOrThrow("install_time",cursor);
                    int mainColumn=MiscUtils.getColumnIndexOrThrow("is_main",cursor);
                    int singleColumn=MiscUtils.getColumnIndexOrThrow("is_single",cursor);
                    int visibilityColumn=MiscUtils.getColumnIndexOrThrow("visibility",cursor);
                    int appKeyColumn=MiscUtils.getColumnIndexOrThrow("app_key",cursor);
                    int componentColumn=MiscUtils.getColumnIndexOrThrow("component",cursor);
                    int pkgColumn=MiscUtils.getColumnIndexOrThrow("pkg",cursor);
                    int activityColumn=MiscUtils.getColumnIndexOrThrow("activity",cursor);
                    int userColumn=MiscUtils.getColumnIndexOrThrow("user",cursor);
                    int versionColumn=MiscUtils.getColumnIndexOrThrow("version",cursor);
                    arrayList=new ArrayList(cursor.getCount());
                    while(cursor.moveToNext()){
                        LauncherAppItem label=new LauncherAppItem();
                        if(cursor.isNull(labelColumn)){
                            label.label=null;
                        }
                        else{
                            label.label=cursor.getString(labelColumn);
                        }
                        if(cursor.isNull(customLabelColumn)){
                            label.customLabel=null;
                        }
                        else{
                            label.customLabel=cursor.getString(customLabelColumn);
                        }
                        if(cursor.isNull(customIconPathColumn)){
                            label.customIconPath=null;
                        }
                        else{
                            label.customIconPath=cursor.getString(customIconPathColumn);
                        }
                        if(cursor.isNull(langColumn)){
                            label.language=null;
                        }
                        else{
                            label.language=cursor.getString(langColumn);
                        }
                        if(cursor.isNull(sortKeyColumn)){
                            label.searchKey=null;
                        }
                        else{
                            label.searchKey=cursor.getString(sortKeyColumn);
                        }
                        // Numeric columns are read without a null check, unlike the string columns
                        // above.
                        label.category=cursor.getInt(categoryColumn);
                        label.categoryCheckTime=cursor.getLong(categoryCheckTimeColumn);
                        if(cursor.isNull(customCategoryColumn)){
                            label.customCategory=null;
                        }
                        else{
                            label.customCategory=cursor.getString(customCategoryColumn);
                        }
                        // Fields are filled from columns as written: color fills rank, is_locked
                        // hidden, is_main excluded, is_single blocked and visibility flags.
                        label.rank=cursor.getInt(colorColumn);
                        label.customColor=cursor.getInt(customColorColumn);
                        // Integer columns become booleans by a non-zero test, so 2 reads as true
                        // just like 1.
                        label.enabled=cursor.getInt(enabledColumn) != 0;
                        label.hidden=cursor.getInt(lockedColumn) != 0;
                        label.freq=cursor.getInt(freqColumn);
                        label.firstInstallTime=cursor.getLong(installTimeColumn);
                        label.excluded=cursor.getInt(mainColumn) != 0;
                        label.blocked=cursor.getInt(singleColumn) != 0;
                        label.flags=cursor.getInt(visibilityColumn);
                        if(cursor.isNull(appKeyColumn)){
                            label.appKey=null;
                        }
                        else{
                            label.appKey=cursor.getString(appKeyColumn);
                        }
                        if(cursor.isNull(componentColumn)){
                            label.component=null;
                        }
                        else{
                            label.component=cursor.getString(componentColumn);
                        }
                        if(cursor.isNull(pkgColumn)){
                            label.pkg=null;
                        }
                        else{
                            label.pkg=cursor.getString(pkgColumn);
                        }
                        if(cursor.isNull(activityColumn)){
                            label.activity=null;
                        }
                        else{
                            label.activity=cursor.getString(activityColumn);
                        }
                        label.user=cursor.getLong(userColumn);
                        label.version=cursor.getLong(versionColumn);
                        arrayList.add(label);
                    }
                }finally{
                    cursor.close();
                    query.release();
                }
                // Throws NullPointerException here if the default filter is null, before any item
                // is checked.
                filter.getClass();
                ArrayList arrayList2=new ArrayList();
                // An empty query result still reaches the callback as an empty list.
                if(!arrayList.isEmpty()){
                    for(LauncherAppItem appLabel:(ArrayList<LauncherAppItem>)arrayList){
                        if(filter.isSelectable(appLabel)){
                            arrayList2.add(appLabel);
                        }
                    }
                }
                callback.onResults(arrayList2);
                return;
            }
            case 10:{
                this.loadAppLabels();
                return;
            }
            // Reads every stored row through getAll and hands the list to the callback without
            // filtering.
            case 11:{
                AppLabelRepository repository=(AppLabelRepository)this.target;
                repository.clearOnce();
                ((ResultsCallback)this.payload).onResults(((AppLabelDao_Impl)repository.store).getAll());
                return;
            }
            // Collects every app_key, nulls included, in whatever order SQLite returns them since
            // the query has no ORDER BY, and passes them to the ColorQuantizer callback.
            case 13:{
                AppLabelRepository repository=(AppLabelRepository)this.target;
                AppLabelDao_Impl dao=(AppLabelDao_Impl)repository.store;
                dao.getClass();
                SqliteStatement2 query=SqliteStatement2.acquire(0,"SELECT app_key FROM app_labels");
                RoomDatabase roomDatabase=dao.__db;
                roomDatabase.assertNotMainThread();
                Cursor cursor=LauncherCompatUtils.queryCursor(roomDatabase,query);
                ArrayList arrayList;
                try{
                    arrayList=new ArrayList(cursor.getCount());
                    while(cursor.moveToNext()){
                        String item;
                        if(cursor.isNull(0)){
                            item=null;
                        }else{
                            item=cursor.getString(0);
                        }
                        arrayList.add(item);
                    }
                }finally{
                    cursor.close();
                    query.release();
                }
                ((ColorQuantizer)this.payload).onResults(arrayList);
                return;
            }
            // Labels from getAll are filtered by the repository filter and then, when there are at
            // least two, sorted by the stored key order before reaching the adapter.
            case 12:{
                AppLabelRepository repository=(AppLabelRepository)this.target;
                repository.clearOnce();
                AppLibraryAdapter2 appLibraryAdapter2=(AppLibraryAdapter2)this.payload;
                // The stored app order is the repository's cloud loader (QueryTask's default reads
                // it the same way): its first slot supplies the ordered keys.
                MultiTypeHolder2 action=repository.cloudLoader;
                ArrayList labels=ClampMath.filterList(((AppLabelDao_Impl)repository.store).getAll(),repository.filter,false,false);
                action.getClass();
                
                // With one label or none the stored order is not read and the list is delivered as
                // filtered.
                if(labels.size()>1){
                    List order=(List)((LazyValueSupplier)action.first).get();
                    // Maps each key to its position in the stored order; a key listed twice keeps
                    // its last position, e.g. [a, b, a] maps a to 2 and b to 1.
                    HashMap orderIndex=new HashMap();
                    for(int i=0;i<order.size();++i){
                        String key=(String)order.get(i);
                        orderIndex.put(key,Integer.valueOf(i));
                    }
                    
                        // The holder receives the position map, the order length and 20;
                        // DepthComparator(1) is passed alongside it to the sort.
                        LauncherUtils4.sortByKey(labels,new TaggedHolder2(action,orderIndex,order.size(),20),new DepthComparator(1));
                    
                }
                
                appLibraryAdapter2.onResults(labels);
                return;
            }
            case 18:{
                this.repairLegacyWidgets();
                return;
            }
            // Loads the label for the key in payload; the result comes back through a
            // TaggedWrapper of kind 27 that holds this task.
            case 14:{
                ((AppLabelRepository)this.target).loadLabel((String)this.payload,new TaggedWrapper(27,this)::onResult);
                return;
            }
            case 15:{
                LargeFolderIcon iconView=(LargeFolderIcon)this.payload;
                // A detached folder icon is left alone, since the launcher state may have changed
                // before this ran.
                if(!iconView.isAttachedToWindow()){
                    return;
                }
                PlayerScope controller=((BaseLauncherActivity)((ResizableFrameView)this.target).contextHolder).launcherHost.touchController.touchState;
                // The icon is activated only while edit mode is active and the touch state is not
                // 6; otherwise its activated state is not changed.
                if(((EditModeController)controller.editMode).active&&!controller.isState(6)){
                    iconView.setActivated(true);
                }
                return;
            }
            // Attaches the WidgetInfo in target to the widget view in payload as its pending info.
            case 16:{
                ((LauncherWidgetView)this.payload).pendingWidgetInfo=(WidgetInfo)this.target;
                return;
            }
            case 17:{
                // 5 dp padding on all four sides; the payload view gets the widget's corner radius
                // truncated to an int, and edit mode is switched off last.
                final int inset=LauncherUtils.dpToPxInt(5.0f);
                LauncherWidgetView view=(LauncherWidgetView)this.target;
                view.setPadding(inset,inset,inset,inset);
                BundleUtils.applyCornerRadius((View)this.payload, (int) view.cornerRadius, 0);
                view.setEditMode(false);
                return;
            }
            case 19:{
                // The dispatched object supplies both the queued tasks and the dispatcher asked
                // whether to yield.
                BoundedDispatcher dispatched=(BoundedDispatcher)this.target;
                CoroutineDispatcherBase dispatcher=dispatched.dispatcher;
                int runCount=0;
                // runs queued tasks until none are left; after 16 it yields once the dispatcher asks for it
                do{
                    try{
                        ((Runnable)this.payload).run();
                    }catch(Throwable throwable){
                        // Each task's exception goes to the coroutine exception handler with an
                        // empty context, so one failing task does not stop the loop.
                        ProviderUtils.handleCoroutineException(EmptyContext.INSTANCE,throwable);
                    }
                    Runnable next=dispatched.obtainTaskOrDeallocateWorker();
                    // A null next task ends the loop with no redispatch.
                    if(next==null){
                        return;
                    }
                    // The next task is stored in payload so that a redispatched instance resumes
                    // with it.
                    this.payload=next;
                }while(++runCount<16||!dispatcher.isDispatchNeeded(dispatched));
                // Instead of running on, this same runnable, already holding the next task, goes
                // back to the dispatcher so other work gets a turn.
                dispatcher.dispatch(dispatched,this);
                return;
            }
            case 20:{
                // lockNow throws SecurityException when the app lacks device admin rights to force
                // a lock; any Exception here opens the permission dialog on the host instead.
                try{
                    ((DevicePolicyManager)this.payload).lockNow();
                }catch(Exception ex3){
                    LockScreenHost host=(LockScreenHost)this.target;
                    // getClass() throws NullPointerException for a null host before the dialog
                    // call; its result is not used.
                    host.getClass();
                    Logger5.showLockPermissionDialog((Context)host,1);
                }
                return;
            }
            case 21:{
                LockedAppsAddFragment addFragment=(LockedAppsAddFragment)((FragmentCallback)this.target).fragment;
                // The list is stored before the visibility checks, so a null payload makes isEmpty
                // throw NullPointerException.
                addFragment.lockedItems=(ArrayList)this.payload;
                ((LockedAppsAddBinding)addFragment.binding).emptyState.setVisibility(addFragment.lockedItems.isEmpty()?View.VISIBLE:View.GONE);
                ((LockedAppsAddBinding)addFragment.binding).pickerList.setVisibility(addFragment.lockedItems.isEmpty()?View.GONE:View.VISIBLE);
                LockedAppsAdapter adapter=addFragment.lockedAppsAdapter;
                ArrayList items=addFragment.lockedItems;
                TaskRunnable4 onSubmitted=new TaskRunnable4(8, this);
                // The differ receives the same list object kept on the fragment, with a
                // TaskRunnable4 of kind 8 holding this task as the completion callback.
                adapter.differ.submit(items,onSubmitted);
                return;
            }
            case 22:{
                LockedAppsAddFragment addFragment=(LockedAppsAddFragment)this.target;
                AppEntry appEntry = (AppEntry) this.payload;
                AppLabelRepository repository=addFragment.sliderController;
                AppLockTask callback=new AppLockTask(addFragment, appEntry, false, 1);
                String details=appEntry.details;
                long profileId=appEntry.profileId;
                AppController task=new AppController(callback, false, repository, 9);
                repository.getClass();
                // The repository work for the entry's details and profile id runs through
                // executeParallel, with the AppLockTask callback wrapped in an AppController of
                // kind 9.
                ThreadUtils.executeParallel(new RepositoryTask(repository, task, details, profileId, 3));
                return;
            }
            case 23:{
                // LockedAppsPage's app-lock notification protection switch, the switch this click task is set on.
                LockedAppsPage settingsFragment=(LockedAppsPage)this.target;
                // The toggle goes ahead when the switch is already on, so it can always be turned
                // off, or when notifications and the notification listener are both enabled; the
                // store is then used and the key change reported.
                if(settingsFragment.binding.appLockSwitch.getSwitchView().isChecked()||MathUtils.areNotificationsEnabled(settingsFragment.requireContext())&&ColorUtils.isNotificationListenerEnabled()){
                    settingsFragment.binding.appLockSwitch.setIgnoreStore(false);
                    settingsFragment.binding.appLockSwitch.getSwitchView().toggle();
                    settingsFragment.reportKeyChange(((SwitchSetting)settingsFragment.binding.appLockSwitch.setting).key);
                }else{
                    // Otherwise the switch is forced off with the ignore-store flag set, and the
                    // user is sent to the first thing missing: listener settings when
                    // notifications are on, the runtime POST_NOTIFICATIONS request on Android 13
                    // and later from an Activity, else the app's notification settings screen.
                    settingsFragment.binding.appLockSwitch.setIgnoreStore(true);
                    settingsFragment.binding.appLockSwitch.setChecked(false);
                    Context context=settingsFragment.requireContext();
                    if(MathUtils.areNotificationsEnabled(context)){
                        ColorUtils.openNotificationListenerSettings(context);
                    }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context instanceof Activity&& context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED){
                        // 1103 is the request code that comes back with the permission result.
                        androidx.core.app.ActivityCompat.requestPermissions((Activity)context,new String[]{"android.permission.POST_NOTIFICATIONS"},1103);
                    }else{
                        Intent settingsIntent=new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        settingsIntent.putExtra("android.provider.extra.APP_PACKAGE",context.getPackageName());
                        // NEW_TASK lets the settings screen start even when the context is not an
                        // Activity.
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A runtime failure to start the settings activity, such as no matching
                        // activity, is swallowed, leaving the switch off.
                        try{
                            context.startActivity(settingsIntent);}
                        catch(RuntimeException ignored){}
                    }
                }
                return;
            }
            case 24:{
                // The settings-list page is LockedAppsPage: its installed apps are the raw items and
                // its locked apps the grouped form.
                LockedAppsPage settingsFragment=(LockedAppsPage)((FragmentCallback)this.target).fragment;
                // The same list object becomes installedApps, and its grouped form becomes
                // lockedApps before the summary is refreshed.
                ArrayList items=(ArrayList)this.payload;
                settingsFragment.lockedApps=(ThemeUtils2.groupItems(settingsFragment.installedApps=(items)));
                LockedAppsPage.updateSummary(settingsFragment);
                return;
            }
            // Sets the payload view's bottom margin to the target view's current height, clamped
            // at 0.
            case 25:{
                View parentView=(View)this.payload;
                ViewGroup.LayoutParams layoutParams=parentView.getLayoutParams();
                // Only margin layout params are adjusted; a view with other params is left
                // unchanged.
                if(layoutParams instanceof ViewGroup.MarginLayoutParams){
                    ViewGroup.MarginLayoutParams marginLayoutParams=(ViewGroup.MarginLayoutParams)layoutParams;
                    int targetHeight=Math.max(0,((View)this.target).getHeight());
                    // Layout params are reapplied only when the margin actually changes, avoiding
                    // a layout request when the height is the same.
                    if(marginLayoutParams.bottomMargin!=targetHeight){
                        marginLayoutParams.bottomMargin=(targetHeight);
                        parentView.setLayoutParams(marginLayoutParams);
                    }
                }
                return;
            }
            case 26:{
                this.handleResolveNameFailure();
                return;
            }
            case 28:{
                this.runOrDeferCallback();
                return;
            }
            // Any taskType without its own case, 27 included, runs payload as a ContextRunnable
            // and then queues a CallbackRunnable3 of kind 1 for the pending call on the channel's
            // call executor.
            default:{
                ((ContextRunnable)this.payload).run();
                PendingCall pendingCall=(PendingCall)this.target;
                pendingCall.selectingChannel.channel.callExecutor.execute(new CallbackRunnable3(pendingCall, 1));
                return;
            }
        }

    }

    /**
     * Takes payload before target, the reverse of the three-argument constructor; the taskType
     * argument picks the case.
     */
    public BackgroundTask4(Object payload, Object target, boolean marker, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * General form: taskType first, then target and payload in that order.
     */
    public BackgroundTask4(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always builds a case 5 swipe task with the attacher as target and the recover animation as
     * payload.
     */
    public BackgroundTask4(ItemTouchAttacher touchAttacher, RecoverAnimation animation, int variant) {
        this.taskType = 5;
        this.target = touchAttacher;
        this.payload = animation;
    }

    /**
     * Body of case 10: enabled labels with freq above 1, mapped column by column as in case 8,
     * with no ORDER BY and no filtering, delivered to the ActionHandler in payload.
     */
    private void loadAppLabels() {
        ActionHandler handler = (ActionHandler)this.payload;
        AppLabelDao_Impl dao = (AppLabelDao_Impl)((AppLabelRepository)this.target).store;
        dao.getClass();
        // freq > 1 leaves out rows with freq 0 or 1, so labels used only once are not loaded.
        SqliteStatement2 query = SqliteStatement2.acquire(0, "SELECT * FROM app_labels WHERE is_enabled = 1 AND freq > 1");
        RoomDatabase roomDatabase = dao.__db;
        roomDatabase.assertNotMainThread();
        Cursor cursor = LauncherCompatUtils.queryCursor(roomDatabase, query);
        ArrayList list;
        try {
            int labelColumn = MiscUtils.getColumnIndexOrThrow("label", cursor);
            int customLabelColumn = MiscUtils.getColumnIndexOrThrow("custom_label", cursor);
            int customIconPathColumn = MiscUtils.getColumnIndexOrThrow("custom_icon_path", cursor);
            int langColumn = MiscUtils.getColumnIndexOrThrow("lang", cursor);
            int sortKeyColumn = MiscUtils.getColumnIndexOrThrow("sort_key", cursor);
            int categoryColumn = MiscUtils.getColumnIndexOrThrow("category", cursor);
            int categoryCheckTimeColumn = MiscUtils.getColumnIndexOrThrow("category_check_time", cursor);
            int customCategoryColumn = MiscUtils.getColumnIndexOrThrow("custom_category", cursor);
            int colorColumn = MiscUtils.getColumnIndexOrThrow("color", cursor);
            int customColorColumn = MiscUtils.getColumnIndexOrThrow("custom_color", cursor);
            int enabledColumn = MiscUtils.getColumnIndexOrThrow("is_enabled", cursor);
            int lockedColumn = MiscUtils.getColumnIndexOrThrow("is_locked", cursor);
            int freqColumn = MiscUtils.getColumnIndexOrThrow("freq", cursor);
            int installTimeColumn = MiscUtils.getColumnIndexOrThrow("install_time", cursor);
            int mainColumn = MiscUtils.getColumnIndexOrThrow("is_main", cursor);
            int singleColumn = MiscUtils.getColumnIndexOrThrow("is_single", cursor);
            int visibilityColumn = MiscUtils.getColumnIndexOrThrow("visibility", cursor);
            int appKeyColumn = MiscUtils.getColumnIndexOrThrow("app_key", cursor);
            int componentColumn = MiscUtils.getColumnIndexOrThrow("component", cursor);
            int pkgColumn = MiscUtils.getColumnIndexOrThrow("pkg", cursor);
            int activityColumn = MiscUtils.getColumnIndexOrThrow("activity", cursor);
            int userColumn = MiscUtils.getColumnIndexOrThrow("user", cursor);
            int versionColumn = MiscUtils.getColumnIndexOrThrow("version", cursor);
            // The list is sized from the cursor count, and each row adds exactly one item.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem appLabel = new LauncherAppItem();
                if (cursor.isNull(labelColumn)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = cursor.getString(labelColumn);
                }
                if (cursor.isNull(customLabelColumn)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = cursor.getString(customLabelColumn);
                }
                if (cursor.isNull(customIconPathColumn)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = cursor.getString(customIconPathColumn);
                }
                if (cursor.isNull(langColumn)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = cursor.getString(langColumn);
                }
                if (cursor.isNull(sortKeyColumn)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = cursor.getString(sortKeyColumn);
                }
                appLabel.category = cursor.getInt(categoryColumn);
                appLabel.categoryCheckTime = cursor.getLong(categoryCheckTimeColumn);
                if (cursor.isNull(customCategoryColumn)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = cursor.getString(customCategoryColumn);
                }
                // Columns are mapped as in case 8: color fills rank, is_locked hidden, is_main
                // excluded, is_single blocked and visibility flags.
                appLabel.rank = cursor.getInt(colorColumn);
                appLabel.customColor = cursor.getInt(customColorColumn);
                appLabel.enabled = cursor.getInt(enabledColumn) != 0;
                appLabel.hidden = cursor.getInt(lockedColumn) != 0;
                appLabel.freq = cursor.getInt(freqColumn);
                appLabel.firstInstallTime = cursor.getLong(installTimeColumn);
                appLabel.excluded = cursor.getInt(mainColumn) != 0;
                boolean single = cursor.getInt(singleColumn) != 0;
                appLabel.blocked = single;
                appLabel.flags = cursor.getInt(visibilityColumn);
                if (cursor.isNull(appKeyColumn)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = cursor.getString(appKeyColumn);
                }
                if (cursor.isNull(componentColumn)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = cursor.getString(componentColumn);
                }
                if (cursor.isNull(pkgColumn)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = cursor.getString(pkgColumn);
                }
                if (cursor.isNull(activityColumn)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = cursor.getString(activityColumn);
                }
                appLabel.user = cursor.getLong(userColumn);
                appLabel.version = cursor.getLong(versionColumn);
                list.add(appLabel);
            }
        }
        finally {
            cursor.close();
            query.release();
        }
        // The handler is called only after the cursor is closed and the statement released; a read
        // failure skips it.
        handler.onResults(list);
    }

    /**
     * Body of case 26: logs the name-resolution failure and forwards the status to the current
     * load balancer.
     */
    private void handleResolveNameFailure() {
        Object[] objectArray = new Object[2];
        ResolverListener resultPublisher = (ResolverListener)this.target;
        StatusCodes status = (StatusCodes) this.payload;
        Logger logger = ChannelImpl.LOGGER;
        Level level = Level.WARNING;
        ChannelImpl channel = resultPublisher.channel;
        objectArray[0] = channel.logId;
        objectArray[1] = status;
        logger.log(level, "[{0}] Failed to resolve name. status={1}", objectArray);
        ConfigSelectingChannel selectingChannel = channel.configSelectingChannel;
        // If the config selector is still the initial pending one, it is replaced with null
        // through updateConfigSelector.
        if (selectingChannel.configSelector.get() == ChannelImpl.INITIAL_PENDING_SELECTOR) {
            selectingChannel.updateConfigSelector(null);
        }
        // The channel log records the failure only on entering resolution state 3, so repeated
        // failures log once until another state is set.
        if (channel.lastResolutionState != 3) {
            channel.channelLogger.logFormatted("Failed to resolve name: {0}", new Object[]{status}, 3);
            channel.lastResolutionState = 3;
        }
        LbHelper helper = resultPublisher.helper;
        // A failure reported for a helper that is no longer the channel's lbHelper is dropped, so
        // an outdated helper's balancer is never called.
        if (helper != channel.lbHelper) {
            return;
        }
        ((LoadBalancer) helper.autoBalancer.delegate).handleNameResolutionError(status);
    }

    /**
     * Body of case 28: while no config selector has replaced the initial pending one, the call is
     * parked; otherwise it is reprocessed at once.
     */
    private void runOrDeferCallback() {
        PendingCall call = (PendingCall) this.payload;
        ConfigSelectingChannel self = (ConfigSelectingChannel) this.target;
        ChannelImpl channel = self.channel;
        if (self.configSelector.get() == ChannelImpl.INITIAL_PENDING_SELECTOR) {
            // The pending set is created on the first parked call, and only then is the channel
            // marked in use through the aggregator.
            if (channel.pendingCalls == null) {
                channel.pendingCalls = new LinkedHashSet();
                channel.inUseStateAggregator.updateObjectInUse(channel.pendingCallsInUseObject, true);
            }
            // LinkedHashSet keeps calls in arrival order and ignores a call already parked.
            channel.pendingCalls.add(call);
            return;
        }
        call.reprocess();
    }

    /**
     * Body of case 18, in four steps: placeholder widget rows are rewritten as resolved widgets,
     * folder pages are repaginated, four container types are repaired, and a done flag is stored.
     */
    private void repairLegacyWidgets() {
        final LauncherDatabase db = (LauncherDatabase)this.payload;
        final HomeMetadataDao itemDao = db.getHomeMetadataDao();
        final LegacyLayoutMigration folderPageHelper = (LegacyLayoutMigration)this.target;
        final Context context = DnaLauncherApp.instance.getApplicationContext();
        final WidgetSpecResolver instance = new WidgetSpecResolver(context);
        List update;
        // Only style 0, type 20001 rows are loaded; each is checked again in the loop, skipping
        // nulls and rows whose placeholder_type in the extras differs.
        final ArrayList classicItems = itemDao.findByStyleAndType(0,20001);
        if (classicItems.isEmpty()) {
            update = Collections.EMPTY_LIST;
        } else {
            ArrayList updatedWidgets = new ArrayList();
            for (LauncherItemEntity entity: (ArrayList<LauncherItemEntity>)classicItems) {
                if(entity==null){
                    continue;
                }
                if(entity.launcherStyle!=0||entity.itemType!=20001||!"legacy_v2_classic_widget".equals(LauncherItemUtils.getJsonString(LauncherItemUtils.parseExtras(entity.core),"placeholder_type",""))){
                    continue;
                }
                JsonObject object=LauncherItemUtils.parseExtras(entity.core);
                // The provider comes from the extras, falling back to the entity's component name.
                final String providerName=LauncherItemUtils.getJsonString(object,"providerComponent",entity.componentName);
                String widgetId=LauncherItemUtils.getJsonString(object,"legacyWidgetId","");
                // When legacyWidgetId is null or empty, sourceAppWidgetId is used instead; a
                // missing, null, non-numeric or non-positive value keeps the original widget id.
                if(ObjectRegistry.isNullOrEmpty(widgetId)){
                    int sourceWidgetId;
                    final JsonElement elem=object.get("sourceAppWidgetId");
                    if(elem!=null&&!elem.isJsonNull()){
                        try{
                            sourceWidgetId=elem.getAsInt();
                        }
                        catch(RuntimeException ex){
                            sourceWidgetId=0;
                        }
                    }else{
                        sourceWidgetId=0;
                    }
                    if(sourceWidgetId>0){
                        widgetId=String.valueOf(sourceWidgetId);
                    }
                }
                // The label comes from the extras, falling back to the entity title.
                final String label=LauncherItemUtils.getJsonString(object,"label",entity.title);
                long userId=entity.userId;
                // userHint overrides the entity's user id when present and readable as a long;
                // otherwise the stored userId is kept.
                final JsonElement userHint=object.get("userHint");
                if(userHint!=null&&!userHint.isJsonNull()){
                    try{
                        userId=userHint.getAsLong();
                    }
                    catch(RuntimeException ex2){
                    }
                }
                final int rank=entity.rank;
                // Float positions are rounded and spans kept at least 1: spanX 0.4 rounds to 0 and
                // becomes 1, while 2.6 becomes 3.
                final int cellX=Math.round(entity.cellX);
                final int cellY=Math.round(entity.cellY);
                final int spanX=Math.max(1,Math.round(entity.spanX));
                final int spanY=Math.max(1,Math.round(entity.spanY));
                // Resolution uses spec kind 3 with empty lists, then the old row's identity and
                // placement are copied onto the result.
                LauncherItemEntity resolved = LauncherItemUtils.createWidgetItem(entity.containerId, entity.containerType, new WidgetSpec(3, label, providerName, widgetId, userId, rank, cellX, cellY, spanX, spanY, Collections.EMPTY_LIST, Collections.EMPTY_LIST), instance);
                resolved.id = entity.id;
                resolved.styleId = entity.styleId;
                resolved.profile = entity.profile;
                resolved.containerType = entity.containerType;
                resolved.containerId = entity.containerId;
                resolved.row = entity.row;
                resolved.column = entity.column;
                resolved.screenId = entity.screenId;
                resolved.pageId = entity.pageId;
                resolved.rank= entity.rank;
                resolved.cellX= entity.cellX;
                resolved.cellY= entity.cellY;
                // A non-positive stored span keeps the span the resolver produced.
                resolved.spanX= (entity.spanX>0.0f)?entity.spanX:resolved.spanX;
                resolved.spanY= (entity.spanY>0.0f)?entity.spanY:resolved.spanY;
                resolved.creationTime= entity.creationTime;
                resolved.timestamp= entity.timestamp;
                resolved.restoreState= entity.restoreState;
                resolved.flags= entity.flags;
                resolved.iconData= entity.iconData;
                resolved.meta= entity.meta;
                // Rows the resolver did not turn into type 20000 are left unchanged and not
                // written back.
                if (resolved.itemType!=20000){
                    continue;
                }
                // Only these widget fields are copied to the original entity, which is the object
                // saved; the other values copied onto resolved are not stored.
                entity.itemType= resolved.itemType;
                entity.componentName= resolved.componentName;
                entity.userId= resolved.userId;
                entity.title= resolved.title;
                entity.core= resolved.core;
                entity.spanX= resolved.spanX;
                entity.spanY= resolved.spanY;
                updatedWidgets.add(entity);
            }

            update = updatedWidgets;
        }
        // updateAll runs only when at least one widget row changed.
        if (!update.isEmpty()) {
            itemDao.updateAll(update);
        }
        final ArrayList folders = itemDao.findByStyleAndType(0,5000);
        if (!folders.isEmpty()) {
            HashMap folderMap=new HashMap();
            for (LauncherItemEntity folder : (ArrayList<LauncherItemEntity>)folders) {
                // Only folder pages inside container type 2000 are grouped, one list per
                // containerId.
                if(folder==null||folder.containerType!=2000){
                    continue;
                }
                List folderList=(List)folderMap.get(folder.containerId);
                if(folderList==null){
                    folderList=new ArrayList();
                    folderMap.put(folder.containerId,folderList);
                }
                folderList.add(folder);
            }
            for (List container : (Collection<List>)folderMap.values()) {
                if(container==null||container.isEmpty()){
                    continue;
                }
                // Pages are ordered by DepthComparator(21), and the first becomes the anchor
                // supplying grid size, profile, title and containerId.
                container.sort(new DepthComparator(21));
                LauncherItemEntity anchor=(LauncherItemEntity)container.get(0);
                ArrayList allItems=new ArrayList();
                for(LauncherItemEntity page:(List<LauncherItemEntity>)container){
                    // Children of every page in the group are pooled before being paged out again.
                    allItems.addAll(LegacyLayoutMigration.collectChildren(page, itemDao.findByContainer(page.id)));
                }
                // Maps each page id to its position in the sorted page list, which the comparator
                // receives to order the pooled items.
                HashMap containerIndexMap=new HashMap();
                for(int i=0;i<container.size();++i){
                    containerIndexMap.put(((LauncherItemEntity)container.get(i)).id,i);
                }
                allItems.sort(new ContainerOrderComparator(2,containerIndexMap));
                List effectiveGroups;
                if(anchor==null||allItems.isEmpty()){
                    effectiveGroups=Collections.EMPTY_LIST;
                }else{
                    // Grid defaults are 5 rows and 4 columns when the anchor's values are not
                    // positive, giving 20 cells per page.
                    int rows=anchor.row;
                    if(rows<=0){
                        rows=5;}
                    int cols=anchor.column;
                    if(cols<=0){
                        cols=4;}
                    int cellsPerPage=rows*cols;
                    // With both factors positive, the product is non-positive only when rows times
                    // columns overflows int; then no paging is done.
                    if(cellsPerPage<=0){
                        effectiveGroups=Collections.EMPTY_LIST;}
                    else{
                        ArrayList pagedItems=new ArrayList(allItems);
                        // Items are ordered by PageSlotComparator for this page size and cut into
                        // chunks: 45 items at 20 per page give pages of 20, 20 and 5.
                        pagedItems.sort(new PageSlotComparator(cellsPerPage,0));
                        ArrayList pages=new ArrayList();
                        for(int i=0;i<pagedItems.size();i+=cellsPerPage){
                            pages.add(new ArrayList(pagedItems.subList(i,Math.min(pagedItems.size(),i+cellsPerPage))));
                        }
                        effectiveGroups=pages;
                    }
                }
                // With one chunk or none the container is skipped entirely, and neither its pages
                // nor its items are written.
                if(effectiveGroups.size()<=1){
                    continue;
                }
                // create missing folder pages so every group of items has a page
                while(container.size()<effectiveGroups.size()){
                    // New pages copy the anchor's profile, containerId, title and grid, defaulting
                    // to Default, FOLDER_PAGE, 5 and 4, and take a rank equal to their index.
                    int pageIndex=container.size();
                    LauncherItemEntity pageFolder=new LauncherItemEntity();
                    pageFolder.styleId=(0);
                    Object name=anchor.profile;
                    if(name==null){
                        name="Default";}
                    pageFolder.profile=(name);
                    pageFolder.itemType=(5000);
                    pageFolder.containerType=(2000);
                    pageFolder.containerId=(anchor.containerId);
                    String title=anchor.title;
                    if(title==null){
                        title="FOLDER_PAGE";}
                    pageFolder.title=(title);
                    pageFolder.rank=(pageIndex);
                    int rows=anchor.row;
                    if(rows<=0){
                        rows=5;}
                    pageFolder.row=(rows);
                    int cols=anchor.column;
                    if(cols<=0){
                        cols=4;}
                    pageFolder.column=(cols);
                    pageFolder.spanX=(1);
                    pageFolder.spanY=(1);
                    // The id returned by insert is stored so children can be reparented to the new
                    // page below.
                    pageFolder.id=(itemDao.insert(pageFolder));
                    container.add(pageFolder);
                }
                ArrayList childUpdates=new ArrayList();
                // Page i gets rank i and a positive grid; the children of chunk i are moved into
                // it and laid out row-major, so with 4 columns the child at j 5 lands at cellX 1,
                // cellY 1.
                for(int i=0;i<effectiveGroups.size();++i){
                    LauncherItemEntity pageFolder=(LauncherItemEntity)container.get(i);
                    pageFolder.rank=(i);
                    int rows=pageFolder.row;
                    int selectedRows=anchor.row;
                    if(selectedRows<=0){
                        selectedRows=5;}
                    if(rows<=0){
                        rows=selectedRows;}
                    pageFolder.row=(rows);
                    int cols=pageFolder.column;
                    int selectedCols=anchor.column;
                    if(selectedCols<=0){
                        selectedCols=4;}
                    if(cols<=0){
                        cols=selectedCols;}
                    pageFolder.column=(cols);
                    List pageItems=(List)effectiveGroups.get(i);
                    for(int j=0;j<pageItems.size();++j){
                        LauncherItemEntity child=(LauncherItemEntity)pageItems.get(j);
                        child.containerId=(pageFolder.id);
                        // Children take the page's itemType as their containerType, which is 5000
                        // for both queried and newly inserted pages.
                        child.containerType=(pageFolder.itemType);
                        child.rank=(j);
                        child.cellX=(j%pageFolder.column);
                        child.cellY=(j/pageFolder.column);
                        // Spans are rounded, kept at least 1 and capped at the page's columns or
                        // rows.
                        child.spanX=(Math.min(Math.max(1,Math.round(child.spanX)),pageFolder.column));
                        child.spanY=(Math.min(Math.max(1,Math.round(child.spanY)),pageFolder.row));
                        childUpdates.add(child);
                    }}
                // Every page in the group is written, including any beyond the chunk count, which
                // keep their old rank and grid.
                itemDao.updateAll(container);
                itemDao.updateAll(childUpdates);}
        }
        // The helper then repairs four fixed container types in this order, on the same DAO.
        LegacyLayoutMigration.repairContainer(folderPageHelper,itemDao,1000);
        LegacyLayoutMigration.repairContainer(folderPageHelper,itemDao,1001);
        LegacyLayoutMigration.repairContainer(folderPageHelper,itemDao,202);
        LegacyLayoutMigration.repairContainer(folderPageHelper,itemDao,5000);
        // The flag is stored only after every step has finished; an exception earlier leaves it
        // unset.
        CacheStore.getInstance().putNow(Boolean.TRUE, "legacy_v2_classic_position_repaired_v3");
    }
}
