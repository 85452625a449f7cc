/*
 * Exposes the DeviceSettings message inherited from BaseItemPresenter as typed operations. Every
 * mutating method calls ensureMutable first, then casts the inherited message field and forwards
 * to the DeviceSettings method of the same name. The three getters (getEntries, getCount,
 * getLabel) skip ensureMutable and only read. Builder-typed arguments are built at the call, so
 * the message receives the built object rather than the builder. No argument is validated here;
 * ranges and nulls are left to DeviceSettings.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceSettingsWrapper extends BaseItemPresenter {

    public DeviceSettingsWrapper(ItemPresenterParams params) {
        super(params);
    }

    public final void closeSession() {
        // ensureMutable comes before the cast and the forwarded call in every mutator here, and a
        // new mutator has to keep that order.
        ensureMutable();
        ((DeviceSettings) message).closeSession();
    }

    public final void setPriority(int i) {
        ensureMutable();
        ((DeviceSettings) message).setPriority(i);
    }

    public final void setFilter(FilterMode filter) {
        ensureMutable();
        ((DeviceSettings) message).setFilter(filter);
    }

    public final void setSchedule(ScheduleInfo schedule) {
        ensureMutable();
        ((DeviceSettings) message).setSchedule(schedule);
    }

    public final void setTimeout(long j) {
        ensureMutable();
        ((DeviceSettings) message).setTimeout(j);
    }

    public final void setCallback(CallbackInfoBuilder builder) {
        // The builder is built at this call and its result is cast to CallbackInfo; a build result
        // of any other type fails with ClassCastException.
        ensureMutable();
        ((DeviceSettings) message).setCallback((CallbackInfo) builder.build());
    }

    public final void setTitle(String title) {
        ensureMutable();
        ((DeviceSettings) message).setTitle(title);
    }

    public final void setLabel(String str) {
        ensureMutable();
        ((DeviceSettings) message).setLabel(str);
    }

    public final void reset() {
        ensureMutable();
        ((DeviceSettings) message).reset();
    }

    public final void setLocale(String str) {
        ensureMutable();
        ((DeviceSettings) message).setLocale(str);
    }

    public final void clearCache() {
        ensureMutable();
        ((DeviceSettings) message).clearCache();
    }

    public final void setItems(ArrayList arrayList) {
        // The raw ArrayList passes through unchanged, and no element type is checked here.
        ensureMutable();
        ((DeviceSettings) message).setItems(arrayList);
    }

    public final void setPath(String str) {
        ensureMutable();
        ((DeviceSettings) message).setPath(str);
    }

    public final void setMode(int i) {
        ensureMutable();
        ((DeviceSettings) message).setMode(i);
    }

    public final void clearItems() {
        ensureMutable();
        ((DeviceSettings) message).clearItems();
    }

    public final void setEntries(List list) {
        // The cast to List only restates the parameter type; the list is handed on as is, with no
        // copy made here.
        ensureMutable();
        ((DeviceSettings) message).setEntries((List) list);
    }

    public final void setDelay(long j) {
        ensureMutable();
        ((DeviceSettings) message).setDelay(j);
    }

    public final void setEndTime(long j) {
        ensureMutable();
        ((DeviceSettings) message).setEndTime(j);
    }

    public final void setHost(String str) {
        ensureMutable();
        ((DeviceSettings) message).setHost(str);
    }

    public final void setAccount(String account) {
        ensureMutable();
        ((DeviceSettings) message).setAccount(account);
    }

    public final void setInterval(long j) {
        ensureMutable();
        ((DeviceSettings) message).setInterval(j);
    }

    public final void setEnabled(boolean z) {
        ensureMutable();
        ((DeviceSettings) message).setEnabled(z);
    }

    public final List getEntries() {
        // Wraps the message's entry list in a read-only view. Callers can read it, but add, remove
        // or set on the view throws UnsupportedOperationException, and later changes to the
        // underlying list still show through.
        return Collections.unmodifiableList(((DeviceSettings) message).getEntries());
    }

    public final int getCount() {
        // Reads straight from the message without ensureMutable, like the other getters.
        return ((DeviceSettings) message).getCount();
    }

    public final void setSlot(int i, SlotBuilder slot) {
        // The slot builder is built here and passed with index i; the valid range of i is left to
        // DeviceSettings.setSlot.
        ensureMutable();
        ((DeviceSettings) message).setSlot(i, (Slot) slot.build());
    }

    public final void setFilterEntry(FilterEntryBuilder entry) {
        // Like setCallback, the entry builder is built at the call and its result is cast to
        // FilterEntry before it is forwarded.
        ensureMutable();
        ((DeviceSettings) message).setFilterEntry((FilterEntry) entry.build());
    }

    public final void addSlot(SlotBuilder slot) {
        // Unlike setSlot, no index is passed; only the built Slot reaches the message.
        ensureMutable();
        ((DeviceSettings) message).addSlot((Slot) slot.build());
    }

    public final void removeSlot(int i) {
        // The index goes on unchecked, so any bounds rule is whatever DeviceSettings.removeSlot
        // enforces.
        ensureMutable();
        ((DeviceSettings) message).removeSlot(i);
    }

    public final void refresh() {
        ensureMutable();
        ((DeviceSettings) message).refresh();
    }

    public final void setRetention(long j) {
        ensureMutable();
        ((DeviceSettings) message).setRetention(j);
    }

    public final void flush() {
        ensureMutable();
        ((DeviceSettings) message).flush();
    }

    public final void setBatchSize(long j) {
        ensureMutable();
        ((DeviceSettings) message).setBatchSize(j);
    }

    public final void pause() {
        ensureMutable();
        ((DeviceSettings) message).pause();
    }

    public final void resume() {
        ensureMutable();
        ((DeviceSettings) message).resume();
    }

    public final void setDeviceModel() {
        String str = Build.MODEL;
        ensureMutable();
        ((DeviceSettings) message).setDeviceModel();
    }

    public final void setToken(String str) {
        ensureMutable();
        ((DeviceSettings) message).setToken(str);
    }

    public final void setRetries(int i) {
        ensureMutable();
        ((DeviceSettings) message).setRetries(i);
    }

    public final void setRegion(String str) {
        ensureMutable();
        ((DeviceSettings) message).setRegion(str);
    }

    public final String getLabel() {
        // Returns the message's label directly, with no ensureMutable call and no copy.
        return ((DeviceSettings) message).getLabel();
    }

    public final void setUser(String user) {
        ensureMutable();
        ((DeviceSettings) message).setUser(user);
    }

    public final void setPassword(String str) {
        ensureMutable();
        ((DeviceSettings) message).setPassword(str);
    }

    public final void setDeadline(long j) {
        ensureMutable();
        ((DeviceSettings) message).setDeadline(j);
    }

    public final void clearAll() {
        ensureMutable();
        ((DeviceSettings) message).clearAll();
    }

    public final void setServer(String str) {
        ensureMutable();
        ((DeviceSettings) message).setServer(str);
    }

    public final void setVerbose(boolean z) {
        ensureMutable();
        ((DeviceSettings) message).setVerbose(z);
    }

    public final void setSecret(String str) {
        ensureMutable();
        ((DeviceSettings) message).setSecret(str);
    }

    public final void setQuota(long j) {
        ensureMutable();
        ((DeviceSettings) message).setQuota(j);
    }

    public final void setLimit(int i) {
        ensureMutable();
        ((DeviceSettings) message).setLimit(i);
    }
}
