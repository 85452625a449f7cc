/*
 * Opens raw resources as AssetFileDescriptor objects for a resource-loading pipeline. It also
 * builds Glide model loaders over that data, starts a one-thread background job and resolves CLI
 * text keys to formatted strings. The constructor's variant picks among these roles: N0 branches
 * on it, while the opener methods b, d and c act as a type, open and close sequence whatever its
 * value. A context must be set before N0 or getCliString run; the two- and three-argument
 * constructors set one and the no-argument constructor does not. Instances hold no state beyond
 * the variant and the context.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import com.lanravik.launcher.R;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * b, d and c form the ResourceOpener contract here: b names the type that d produces, and c
 * releases exactly that type.
 */
public final class CliResources implements ResourceOpener {
	// Selects which of the combined behaviours this instance provides.
	public final int variant;
	/**
	 * Holds the application context after the two-argument constructor, the caller's context as
	 * passed after the three-argument one, and null after the no-argument one. getCliString and N0
	 * read it.
	 */
	public Context context;

	/**
	 * Stores the application context rather than the one passed in, so a short-lived context such
	 * as an Activity is not retained by this instance. Any variant other than 7 dereferences the
	 * argument directly, so a null context fails there with a NullPointerException.
	 */
	public CliResources(Context context, int variant) {
		this.variant = variant;
		switch (variant) {
			case 7:
				new ConcurrentHashMap<>();
				// Only variant 7 passes the null test, with its message, to
				// AppUtils6.checkArgument, and it does so before getApplicationContext is called.
				AppUtils6.checkArgument(context != null, "Context cannot be null");
				this.context = context.getApplicationContext();
				return;
			default:
				this.context = context.getApplicationContext();
				return;
		}
	}

	/**
	 * Keeps the given context exactly as passed, without taking its application context or
	 * checking for null. The boolean is never read and only separates this overload from the
	 * two-argument constructor.
	 */
	public CliResources(Context context, int variant, boolean unused) {
		this.variant = variant;
		this.context = context;
	}

	/**
	 * Uses variant 1 and leaves context null. b, c and d need no context, but getCliString with a
	 * known key would dereference the null context.
	 */
	public CliResources() {
		this.variant = 1;
	}

	/**
	 * Runs one TaskRunner3 with the callback on a private background executor and returns at once,
	 * so the work happens off the calling thread.
	 */
	public void a(ToastUtil callback) {
		// Threads from this factory carry this name, which is what shows up in thread dumps.
		// Background priority (10), the thread policy left as it is.
		NamedThreadFactory3 threadFactory = new NamedThreadFactory3("EmojiCompatInitializer", 10, null);
		java.util.concurrent.LinkedBlockingDeque<Runnable> queue = new java.util.concurrent.LinkedBlockingDeque<>();
		java.util.concurrent.TimeUnit unit = java.util.concurrent.TimeUnit.SECONDS;
		// A core size of 0 with an unbounded queue means the pool starts a single worker once the
		// task is queued. It never grows toward the maximum, because extra threads are only added
		// when the queue refuses work, and this queue never does.
		java.util.concurrent.ThreadPoolExecutor executor = new java.util.concurrent.ThreadPoolExecutor(0, 1, 15L, unit, queue, threadFactory);
		// Lets the lone worker exit after 15 idle seconds, so no thread outlives the job. The
		// keep-alive must stay above zero, or this call throws IllegalArgumentException.
		executor.allowCoreThreadTimeOut(true);
		// The executor is handed to the task together with this instance and the callback, so the
		// task can reach the pool it runs on.
		executor.execute(new TaskRunner3(this, callback, executor, 25));
	}

	/**
	 * Reports the type that d returns and c expects.
	 */
	@Override
	public Class b() {
		return AssetFileDescriptor.class;
	}

	/**
	 * Releases a descriptor obtained from d. Passing any other type fails with ClassCastException,
	 * and an IOException from close reaches the caller.
	 */
	@Override
	public void c(Object data) throws IOException {
		((AssetFileDescriptor) data).close();
	}

	/**
	 * Opens the raw resource as a file descriptor into the package. The theme is ignored, and the
	 * descriptor stays open until it is given to c. An id with no resource raises
	 * Resources.NotFoundException.
	 */
	@Override
	public Object d(Resources resources, int resId, Resources.Theme theme) {
		return resources.openRawResourceFd(resId);
	}

	/**
	 * Variant 2 yields the resource-id loader bound to this instance as its opener (Glide's
	 * DirectResourceLoader for AssetFileDescriptors, which b, c and d above open); every other
	 * variant yields the resource-uri loader of the same data. Each is the served Glide factory's
	 * loader, as MultiTypeFactory.newFetcher gives the stream ones.
	 */
	public com.bumptech.glide.load.model.ModelLoader N0(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
		// Only the exact value 2 picks the direct loader. Instances made with 7, or by the
		// no-argument constructor (variant 1), fall into the default branch, which also reads
		// context.
		switch (variant) {
			case 2:
				return com.bumptech.glide.load.model.DirectResourceLoader.assetFileDescriptorFactory(context).build(multiFactory);
			default:
				return com.bumptech.glide.load.model.ResourceUriLoader.newAssetFileDescriptorFactory(context).build(multiFactory);
		}
	}

	// Maps a CLI text key to its string resource and formats it with the given
	// arguments; unknown keys are logged and yield null.
	public String getCliString(String key, Object... args) {
		// Matches the key by exact, case-sensitive string comparison. A null key throws
		// NullPointerException from the switch itself, before any lookup.
		int resId = switch (key) {
			case "cli_pages" -> R.string.cli_pages;
			case "cli_system_app" -> R.string.cli_system_app;
			case "example_bt" -> R.string.example_bt;
			case "example_qs" -> R.string.example_qs;
			case "example_sc" -> R.string.example_sc;
			case "example_map" -> R.string.example_map;
			case "example_msg" -> R.string.example_msg;
			case "example_web" -> R.string.example_web;
			case "example_win" -> R.string.example_win;
			case "cli_termux_link_check_again" -> R.string.cli_termux_link_check_again;
			case "cli_termux_no_reply_hint" -> R.string.cli_termux_no_reply_hint;
			case "cli_unavailable" -> R.string.cli_unavailable;
			case "cli_termux_not_installed" -> R.string.cli_termux_not_installed;
			case "cli_termux_timeout" -> R.string.cli_termux_timeout;
			case "cli_termux_more_lines" -> R.string.cli_termux_more_lines;
			case "cli_not_found" -> R.string.cli_not_found;
			case "cli_chip_command" -> R.string.cli_chip_command;
			case "cli_chip_contact" -> R.string.cli_chip_contact;
			case "desc_history" -> R.string.desc_history;
			case "usage_apps" -> R.string.usage_apps;
			case "usage_back" -> R.string.usage_back;
			case "usage_calc" -> R.string.usage_calc;
			case "usage_call" -> R.string.usage_call;
			case "usage_help" -> R.string.usage_help;
			case "usage_hide" -> R.string.usage_hide;
			case "usage_info" -> R.string.usage_info;
			case "usage_lock" -> R.string.usage_lock;
			case "usage_mail" -> R.string.usage_mail;
			case "usage_mode" -> R.string.usage_mode;
			case "usage_open" -> R.string.usage_open;
			case "usage_play" -> R.string.usage_play;
			case "usage_shot" -> R.string.usage_shot;
			case "usage_time" -> R.string.usage_time;
			case "usage_wifi" -> R.string.usage_wifi;
			case "cli_bad_expression" -> R.string.cli_bad_expression;
			case "desc_contact" -> R.string.desc_contact;
			case "cli_termux_detail_checked_last" -> R.string.cli_termux_detail_checked_last;
			case "cli_termux_not_installed_hint" -> R.string.cli_termux_not_installed_hint;
			case "cli_termux_too_old" -> R.string.cli_termux_too_old;
			case "cli_termux_external_cmd1" -> R.string.cli_termux_external_cmd1;
			case "cli_termux_external_cmd2" -> R.string.cli_termux_external_cmd2;
			case "cli_number_range" -> R.string.cli_number_range;
			case "example_uninstall" -> R.string.example_uninstall;
			case "desc_recents" -> R.string.desc_recents;
			case "cli_did_you_mean" -> R.string.cli_did_you_mean;
			case "cli_termux_all_set" -> R.string.cli_termux_all_set;
			case "cli_termux_check_external" -> R.string.cli_termux_check_external;
			case "cli_launched" -> R.string.cli_launched;
			case "cli_termux_grant_hint" -> R.string.cli_termux_grant_hint;
			case "desc_about" -> R.string.desc_about;
			case "desc_alias" -> R.string.desc_alias;
			case "desc_clear" -> R.string.desc_clear;
			case "desc_flash" -> R.string.desc_flash;
			case "desc_notif" -> R.string.desc_notif;
			case "desc_voice" -> R.string.desc_voice;
			case "cli_about_apps" -> R.string.cli_about_apps;
			case "cli_about_mode" -> R.string.cli_about_mode;
			case "cli_termux_detail_have_version" -> R.string.cli_termux_detail_have_version;
			case "cli_termux_link_update" -> R.string.cli_termux_link_update;
			// This is the one key whose resource name differs from the key: desc_search resolves
			// to desc_search_v2, so renaming either side affects only this line.
			case "desc_search" -> R.string.desc_search_v2;
			case "desc_termux" -> R.string.desc_termux;
			case "cli_clickable" -> R.string.cli_clickable;
			case "desc_unhide" -> R.string.desc_unhide;
			case "desc_unlock" -> R.string.desc_unlock;
			case "cli_termux_link_grant" -> R.string.cli_termux_link_grant;
			case "cli_termux_too_old_hint" -> R.string.cli_termux_too_old_hint;
			case "cli_alias_saved" -> R.string.cli_alias_saved;
			case "cli_termux_check_version" -> R.string.cli_termux_check_version;
			case "cli_alias_deleted" -> R.string.cli_alias_deleted;
			case "cli_next_command" -> R.string.cli_next_command;
			case "cli_termux_timeout_hint" -> R.string.cli_termux_timeout_hint;
			case "cli_window_new" -> R.string.cli_window_new;
			case "cli_window_pro" -> R.string.cli_window_pro;
			case "cli_pro_required" -> R.string.cli_pro_required;
			case "cli_termux_link_download" -> R.string.cli_termux_link_download;
			case "cli_contacts_guide" -> R.string.cli_contacts_guide;
			case "group_device" -> R.string.group_device;
			case "cli_termux_help_note1" -> R.string.cli_termux_help_note1;
			case "cli_termux_help_note2" -> R.string.cli_termux_help_note2;
			case "cli_termux_help_setup" -> R.string.cli_termux_help_setup;
			case "cli_termux_check_installed" -> R.string.cli_termux_check_installed;
			case "desc_uninstall" -> R.string.desc_uninstall;
			case "cli_termux_setup_title" -> R.string.cli_termux_setup_title;
			case "cli_battery_unknown" -> R.string.cli_battery_unknown;
			case "cli_alias_invalid" -> R.string.cli_alias_invalid;
			case "cli_termux_detail_waiting" -> R.string.cli_termux_detail_waiting;
			case "usage_bt" -> R.string.usage_bt;
			case "usage_qs" -> R.string.usage_qs;
			case "usage_sc" -> R.string.usage_sc;
			case "desc_settings" -> R.string.desc_settings;
			case "cli_help_footer" -> R.string.cli_help_footer;
			case "cli_battery" -> R.string.cli_battery;
			case "usage_settings" -> R.string.usage_settings;
			case "cli_alias_loop" -> R.string.cli_alias_loop;
			case "cli_help_header" -> R.string.cli_help_header;
			case "cli_updated" -> R.string.cli_updated;
			case "cli_enable" -> R.string.cli_enable;
			case "cli_charge_time" -> R.string.cli_charge_time;
			case "cli_unlocked" -> R.string.cli_unlocked;
			case "cli_termux_detail_no_reply" -> R.string.cli_termux_detail_no_reply;
			case "cli_termux_external_hint_daily" -> R.string.cli_termux_external_hint_daily;
			case "cli_termux_external_hint_setup" -> R.string.cli_termux_external_hint_setup;
			case "cli_termux_help_run" -> R.string.cli_termux_help_run;
			case "example_apps" -> R.string.example_apps;
			case "example_back" -> R.string.example_back;
			case "example_calc" -> R.string.example_calc;
			case "example_call" -> R.string.example_call;
			case "example_help" -> R.string.example_help;
			case "example_hide" -> R.string.example_hide;
			case "example_info" -> R.string.example_info;
			case "example_lock" -> R.string.example_lock;
			case "example_mail" -> R.string.example_mail;
			case "example_mode" -> R.string.example_mode;
			case "example_open" -> R.string.example_open;
			case "example_play" -> R.string.example_play;
			case "example_shot" -> R.string.example_shot;
			case "example_time" -> R.string.example_time;
			case "example_wifi" -> R.string.example_wifi;
			case "cli_alias_command_required" -> R.string.cli_alias_command_required;
			case "cli_termux_update_hint" -> R.string.cli_termux_update_hint;
			case "usage_search" -> R.string.usage_search;
			case "usage_termux" -> R.string.usage_termux;
			case "usage_unhide" -> R.string.usage_unhide;
			case "usage_unlock" -> R.string.usage_unlock;
			case "cli_about_title" -> R.string.cli_about_title;
			case "cli_no_previous_app" -> R.string.cli_no_previous_app;
			case "example_search" -> R.string.example_search;
			case "example_termux" -> R.string.example_termux;
			case "cli_unlock" -> R.string.cli_unlock;
			case "cli_startup_feature" -> R.string.cli_startup_feature;
			case "example_unhide" -> R.string.example_unhide;
			case "example_unlock" -> R.string.example_unlock;
			case "cli_bad_syntax" -> R.string.cli_bad_syntax;
			case "cli_termux_usage_hint" -> R.string.cli_termux_usage_hint;
			case "cli_termux_detail_checking" -> R.string.cli_termux_detail_checking;
			case "cli_about_android" -> R.string.cli_about_android;
			case "cli_window_close" -> R.string.cli_window_close;
			case "cli_window_lines" -> R.string.cli_window_lines;
			case "cli_termux_check_permission" -> R.string.cli_termux_check_permission;
			case "cli_termux_detail_external_off" -> R.string.cli_termux_detail_external_off;
			case "usage_battery" -> R.string.usage_battery;
			case "example_battery" -> R.string.example_battery;
			case "cli_termux_permission_denied" -> R.string.cli_termux_permission_denied;
			case "cli_alias_save_failed" -> R.string.cli_alias_save_failed;
			case "example_settings" -> R.string.example_settings;
			case "cli_termux_setup_footer" -> R.string.cli_termux_setup_footer;
			case "usage_map" -> R.string.usage_map;
			case "usage_msg" -> R.string.usage_msg;
			case "usage_web" -> R.string.usage_web;
			case "usage_win" -> R.string.usage_win;
			case "cli_contacts_enabled" -> R.string.cli_contacts_enabled;
			case "cli_matches" -> R.string.cli_matches;
			case "cli_history_cleared" -> R.string.cli_history_cleared;
			case "cli_pick_number" -> R.string.cli_pick_number;
			case "cli_termux_install_hint" -> R.string.cli_termux_install_hint;
			case "cli_not_charging" -> R.string.cli_not_charging;
			case "cli_confirm" -> R.string.cli_confirm;
			case "cli_termux_copied" -> R.string.cli_termux_copied;
			case "cli_no_flash" -> R.string.cli_no_flash;
			case "cli_termux_running" -> R.string.cli_termux_running;
			case "desc_map" -> R.string.desc_map;
			case "desc_msg" -> R.string.desc_msg;
			case "desc_web" -> R.string.desc_web;
			case "desc_win" -> R.string.desc_win;
			case "cli_no_phone" -> R.string.cli_no_phone;
			case "cli_termux_failed" -> R.string.cli_termux_failed;
			case "cli_alias_not_found" -> R.string.cli_alias_not_found;
			case "usage_uninstall" -> R.string.usage_uninstall;
			case "group_tools" -> R.string.group_tools;
			case "cli_mode_failed" -> R.string.cli_mode_failed;
			case "cli_about_device" -> R.string.cli_about_device;
			case "cli_termux_link_copy" -> R.string.cli_termux_link_copy;
			case "cli_termux_link_open" -> R.string.cli_termux_link_open;
			case "usage_about" -> R.string.usage_about;
			case "usage_alias" -> R.string.usage_alias;
			case "usage_clear" -> R.string.usage_clear;
			case "usage_flash" -> R.string.usage_flash;
			case "usage_notif" -> R.string.usage_notif;
			case "usage_voice" -> R.string.usage_voice;
			case "desc_battery" -> R.string.desc_battery;
			case "group_apps" -> R.string.group_apps;
			case "group_meta" -> R.string.group_meta;
			case "cli_cancelled" -> R.string.cli_cancelled;
			case "cli_termux_permission_denied_hint" -> R.string.cli_termux_permission_denied_hint;
			case "cli_no_shortcuts" -> R.string.cli_no_shortcuts;
			case "cli_charging" -> R.string.cli_charging;
			case "cli_no_handler" -> R.string.cli_no_handler;
			case "desc_apps" -> R.string.desc_apps;
			case "desc_back" -> R.string.desc_back;
			case "desc_calc" -> R.string.desc_calc;
			case "desc_call" -> R.string.desc_call;
			case "desc_help" -> R.string.desc_help;
			case "desc_hide" -> R.string.desc_hide;
			case "desc_info" -> R.string.desc_info;
			case "desc_lock" -> R.string.desc_lock;
			case "desc_mail" -> R.string.desc_mail;
			case "desc_mode" -> R.string.desc_mode;
			case "desc_open" -> R.string.desc_open;
			case "desc_play" -> R.string.desc_play;
			case "desc_shot" -> R.string.desc_shot;
			case "desc_time" -> R.string.desc_time;
			case "desc_wifi" -> R.string.desc_wifi;
			case "example_about" -> R.string.example_about;
			case "example_alias" -> R.string.example_alias;
			case "example_clear" -> R.string.example_clear;
			case "example_flash" -> R.string.example_flash;
			case "example_notif" -> R.string.example_notif;
			case "example_voice" -> R.string.example_voice;
			case "desc_bt" -> R.string.desc_bt;
			case "desc_qs" -> R.string.desc_qs;
			case "desc_sc" -> R.string.desc_sc;
			case "cli_no_matches" -> R.string.cli_no_matches;
			case "cli_previous_command" -> R.string.cli_previous_command;
			case "cli_chip_app" -> R.string.cli_chip_app;
			case "cli_termux_external_off" -> R.string.cli_termux_external_off;
			case "cli_termux_link_app_settings" -> R.string.cli_termux_link_app_settings;
			case "usage_history" -> R.string.usage_history;
			case "usage_contact" -> R.string.usage_contact;
			case "example_history" -> R.string.example_history;
			case "example_contact" -> R.string.example_contact;
			case "cli_launch_failed" -> R.string.cli_launch_failed;
			case "cli_windows_limit" -> R.string.cli_windows_limit;
			case "usage_recents" -> R.string.usage_recents;
			case "example_recents" -> R.string.example_recents;
			case "cli_swipe_down" -> R.string.cli_swipe_down;
			case "cli_chip_alias" -> R.string.cli_chip_alias;
			case "cli_no_apps" -> R.string.cli_no_apps;
			// Any unlisted key is logged and then mapped to 0. For example, "usage_foo" logs
			// "Unknown CLI string key: usage_foo" and ends up as null below.
			default -> {
				AppLogger.log("Unknown CLI string key: ".concat(key));
				yield 0;
			}
		};
		// 0 serves as the not-found marker because Android never assigns it as a valid resource
		// id, so it cannot collide with a real entry.
		if (resId == 0) return null;
		// Formats the localized text with args in the current locale. With no args, format
		// specifiers in the text are still processed, so a placeholder without a matching argument
		// throws MissingFormatArgumentException.
		return context.getString(resId, args);
	}
}
