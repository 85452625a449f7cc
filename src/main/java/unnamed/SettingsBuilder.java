/*
 * Builder over a SettingsMessage held in the TaskBase2 base, exposing setters, clears, list edits
 * and three getters. Each mutating method calls ensureMutable before touching the message.
 * getValues, getCount and getLabel read the message without that call. Methods that take a nested
 * builder call its build and cast the result to the type the field needs.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsBuilder extends TaskBase2 {
    public final void setLimit(int i) {
        ensureMutable();
        ((SettingsMessage) message).setLimit(i);
    }

    public final void clear() {
        ensureMutable();
        ((SettingsMessage) message).clear();
    }

    public final void setMode(int i) {
        ensureMutable();
        ((SettingsMessage) message).setMode(i);
    }

    public final void setConfig(SettingsProto2 settingsProto2) {
        ensureMutable();
        ((SettingsMessage) message).setConfig(settingsProto2);
    }

    public final void setPolicy(Policy policy) {
        ensureMutable();
        ((SettingsMessage) message).setPolicy(policy);
    }

    /**
     * Timestamp, start, end, version, size, duration, offset and priority all take a long and pass
     * it to the message unchanged, with no range check here.
     */
    public final void setTimestamp(long value) {
        ensureMutable();
        ((SettingsMessage) message).setTimestamp(value);
    }

    /**
     * build must return an ItemMessage; otherwise the cast throws after ensureMutable has already
     * run.
     */
    public final void setItem(ItemBuilder itemBuilder) {
        ensureMutable();
        ((SettingsMessage) message).setItem((ItemMessage) itemBuilder.build());
    }

    public final void setName(String str) {
        ensureMutable();
        ((SettingsMessage) message).setName(str);
    }

    public final void setDescription(String str) {
        ensureMutable();
        ((SettingsMessage) message).setDescription(str);
    }

    public final void clearExtras() {
        ensureMutable();
        ((SettingsMessage) message).clearExtras();
    }

    public final void setSource(String str) {
        ensureMutable();
        ((SettingsMessage) message).setSource(str);
    }

    public final void clearSource() {
        ensureMutable();
        ((SettingsMessage) message).clearSource();
    }

    /**
     * The list is a raw ArrayList, so its element type is not checked in this builder.
     */
    public final void addAllItems(ArrayList arrayList) {
        ensureMutable();
        ((SettingsMessage) message).addAllItems(arrayList);
    }

    public final void addTag(String str) {
        ensureMutable();
        ((SettingsMessage) message).addTag(str);
    }

    public final void setIndex(int i) {
        ensureMutable();
        ((SettingsMessage) message).setIndex(i);
    }

    public final void clearTags() {
        ensureMutable();
        ((SettingsMessage) message).clearTags();
    }

    /**
     * setTags passes a whole list in one call, while addTag passes one string per call.
     */
    public final void setTags(List list) {
        ensureMutable();
        ((SettingsMessage) message).setTags(list);
    }

    public final void setStartTime(long value) {
        ensureMutable();
        ((SettingsMessage) message).setStartTime(value);
    }

    public final void setEndTime(long value) {
        ensureMutable();
        ((SettingsMessage) message).setEndTime(value);
    }

    public final void setOwner(String str) {
        ensureMutable();
        ((SettingsMessage) message).setOwner(str);
    }

    public final void setLocale(String str) {
        ensureMutable();
        ((SettingsMessage) message).setLocale(str);
    }

    public final void setVersion(long value) {
        ensureMutable();
        ((SettingsMessage) message).setVersion(value);
    }

    public final void setEnabled(boolean enabled) {
        ensureMutable();
        ((SettingsMessage) message).setEnabled(enabled);
    }

    /**
     * The list is wrapped read-only, so callers can't edit it through this getter. Edits go
     * through setValueAt, addValue and removeValueAt instead, which call ensureMutable first.
     */
    public final List getValues() {
        return Collections.unmodifiableList(((SettingsMessage) message).getValuesList());
    }

    /**
     * Like getValues and getLabel, this reads the message without calling ensureMutable.
     */
    public final int getCount() {
        return ((SettingsMessage) message).getCount();
    }

    /**
     * i is passed straight to the message, with no bounds check in this builder;
     * recordBuilder.build must yield a ConfigMessage5.
     */
    public final void setValueAt(int i, RecordBuilder recordBuilder) {
        ensureMutable();
        ((SettingsMessage) message).setValueAt(i, (ConfigMessage5) recordBuilder.build());
    }

    public final void addValue(RecordBuilder recordBuilder) {
        ensureMutable();
        ((SettingsMessage) message).addValue((ConfigMessage5) recordBuilder.build());
    }

    /**
     * The index likewise goes straight to the message, unchecked here.
     */
    public final void removeValueAt(int i) {
        ensureMutable();
        ((SettingsMessage) message).removeValueAt(i);
    }

    /**
     * recordEntryBuilder.build must yield a RecordEntry, or the cast throws.
     */
    public final void setRecord(RecordEntryBuilder recordEntryBuilder) {
        ensureMutable();
        ((SettingsMessage) message).setRecord((RecordEntry) recordEntryBuilder.build());
    }

    public final void clearRecords() {
        ensureMutable();
        ((SettingsMessage) message).clearRecords();
    }

    public final void setSize(long value) {
        ensureMutable();
        ((SettingsMessage) message).setSize(value);
    }

    public final void clearSize() {
        ensureMutable();
        ((SettingsMessage) message).clearSize();
    }

    public final void setDuration(long value) {
        ensureMutable();
        ((SettingsMessage) message).setDuration(value);
    }

    public final void clearDuration() {
        ensureMutable();
        ((SettingsMessage) message).clearDuration();
    }

    public final void clearFlags() {
        ensureMutable();
        ((SettingsMessage) message).clearFlags();
    }

    public final void updateDeviceModel() {
        String str = Build.MODEL;
        ensureMutable();
        ((SettingsMessage) message).updateDeviceModel();
    }

    public final void setDeviceId(String str) {
        ensureMutable();
        ((SettingsMessage) message).setDeviceId(str);
    }

    public final void setLevel(int i) {
        ensureMutable();
        ((SettingsMessage) message).setLevel(i);
    }

    public final void setLabel(String str) {
        ensureMutable();
        ((SettingsMessage) message).setLabel(str);
    }

    /**
     * Reads the same message field that setLabel writes.
     */
    public final String getLabel() {
        return ((SettingsMessage) message).getLabel();
    }

    public final void setHost(String str) {
        ensureMutable();
        ((SettingsMessage) message).setHost(str);
    }

    public final void setPath(String str) {
        ensureMutable();
        ((SettingsMessage) message).setPath(str);
    }

    public final void setOffset(long value) {
        ensureMutable();
        ((SettingsMessage) message).setOffset(value);
    }

    public final void clearOffset() {
        ensureMutable();
        ((SettingsMessage) message).clearOffset();
    }

    public final void setToken(String str) {
        ensureMutable();
        ((SettingsMessage) message).setToken(str);
    }

    public final void setAutoPlay(boolean enabled) {
        ensureMutable();
        ((SettingsMessage) message).setAutoPlay(enabled);
    }

    public final void setCategory(String str) {
        ensureMutable();
        ((SettingsMessage) message).setCategory(str);
    }

    public final void setPriority(long value) {
        ensureMutable();
        ((SettingsMessage) message).setPriority(value);
    }

    /**
     * The message given here must be a SettingsMessage, since every method casts the inherited
     * message to that type.
     */
    public SettingsBuilder(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
