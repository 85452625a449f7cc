/*
 * Reads, writes and checks launcher backup packages, and also holds unrelated helpers for dp/px
 * conversion, layout rendering, analytics parameters, telemetry logger setup, task results and
 * flows. A package is a ten-byte magic, a four-byte little-endian version and then a zip holding
 * manifest.json, backup.json and allow-listed asset files. exportBackup builds one through
 * writeBackupFile, writeBackupStream, addStringEntry and addFileEntry, verifies the staged file
 * locally, copies it to the destination Uri and imports it back for stats. importBackup copies a
 * Uri into a fresh cache folder; openBackupArchive checks the header, then parseBackup extracts
 * every entry under per-entry and total caps before checking versions, SHA-256 hashes and the
 * asset list. Each import or export works in its own random-UUID folder under the cache, removed
 * on failure.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.internal.common.CommonUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilterOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base type whose hash and text form come from the concrete subclass's simple name, because kind
 * is fixed at 13.
 */
abstract class BackupUtils : NamedType {

    /**
     * Selector for hashCode and toString; it is always 13 here, so both take their first branch.
     */
    @JvmField
    val kind: Int = 13

    /**
     * Two instances of the same subclass get the same hash, e.g. both hash as the subclass name
     * string does.
     */
    override fun hashCode(): Int {
        return when (kind) {
            13 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // The !! throws for an anonymous subclass, whose simpleName is null.
            13 -> javaClass.kotlin.simpleName!!
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Written with the version name into every exported manifest as app_version_code; import
         * does not check either.
         */
        private const val APP_VERSION_CODE = 1046
        private const val APP_VERSION_NAME = "3.0.10"

        /**
         * Cap on the whole package file, checked by length before import and again while copying
         * to or from a Uri.
         */
        private const val MAX_PACKAGE_SIZE = 128L * 1024 * 1024
        /**
         * Cap on the sum of extracted entry sizes; it is above the package cap because zip entries
         * may expand when extracted.
         */
        private const val MAX_TOTAL_PAYLOAD_SIZE = 160L * 1024 * 1024
        /**
         * Per-entry cap for manifest.json (256 KiB), applied both when writing and when reading.
         */
        private const val MAX_MANIFEST_SIZE = 256 * 1024
        /**
         * Per-entry cap for backup.json (8 MiB); maxEntrySize returns the same 8388608 for it.
         */
        private const val MAX_BACKUP_JSON_SIZE = 8 * 1024 * 1024
        /**
         * Chunk size for copying, hashing and extracting.
         */
        private const val BUFFER_SIZE = 16 * 1024

        /**
         * The two entries every package must contain; any other entry must match
         * isAllowedAssetPath.
         */
        private const val MANIFEST_PATH = "manifest.json"
        private const val BACKUP_JSON_PATH = "backup.json"

        /**
         * Logger cached by obtainTelemetryLogger; that method sets it once under the class lock
         * and never clears it.
         */
        @JvmField
        var telemetryLogger: CronetLogger? = null

        /**
         * Ten bytes, nine letters and a zero, that start every package; writeBackupStream writes
         * them first and openBackupArchive compares them byte for byte.
         */
        @JvmField
        val MAGIC = byteArrayOf(
            'D'.code.toByte(), 'N'.code.toByte(), 'A'.code.toByte(), 'B'.code.toByte(),
            'A'.code.toByte(), 'C'.code.toByte(), 'K'.code.toByte(), 'U'.code.toByte(),
            'P'.code.toByte(), 0
        )

        @JvmField
        val INDEXED_ACTION = IndexedAction(2)

        @JvmField
        val INDEXED_HANDLER = IndexedHandler(0)

        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean {
            // Bytes are signed, so -65 is 0xBF and the result is false only for 0x80 through 0xBF,
            // the UTF-8 continuation bytes; e.g. 0x41 gives true, 0x9F gives false and 0xC0 gives
            // true.
            return b > -65
        }

        /**
         * A cold flow that, when collected, starts block in scope at once and completes when it
         * does (kotlinx's scope, launch and flow stand for the copy's TaskScope/ScopedTask/Flows;
         * no callers).
         */
        @JvmStatic
        fun launchScoped(
            scope: kotlinx.coroutines.CoroutineScope,
            block: suspend kotlinx.coroutines.CoroutineScope.() -> kotlin.Unit
        ): kotlinx.coroutines.flow.Flow<kotlin.Unit> {
            // The flow is cold: each collection launches a new job in scope and suspends in join
            // until block finishes.
            return kotlinx.coroutines.flow.flow {
                // join returns normally even when the job fails, so a failure in block goes to
                // scope's own handling rather than to the collector.
                scope.launch(start = kotlinx.coroutines.CoroutineStart.DEFAULT, block = block).join()
            }
        }

        @JvmStatic
        fun styleName(style: Int): String {
            // Maps the launcher style code for analytics; any code other than 0, 1, 2 or -1
            // becomes "unknown_" plus the number, e.g. 7 gives "unknown_7".
            if (style == 0) {
                return "classic"
            }
            if (style == 1) {
                return "minimal"
            }
            if (style == 2) {
                return "holo"
            }
            if (style == -1) {
                return "unset"
            }
            return "unknown_$style"
        }

        @JvmStatic
        @Throws(IOException::class, BackupException::class)
        fun readLimitedText(file: File, maxBytes: Int): String? {
            // The length test rejects an oversized file before reading; the loop below caps it
            // again in case the file is larger by the time it is read.
            if (file.isFile && file.length() <= maxBytes) {
                BufferedInputStream(FileInputStream(file)).use { input ->
                    val output = ByteArrayOutputStream()
                    val buffer = ByteArray(4096)
                    var total = 0
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            // Decoding happens only after the whole file is buffered, so a
                            // multi-byte UTF-8 character split across two 4096-byte chunks stays
                            // intact.
                            return output.toString(StandardCharsets.UTF_8.name())
                        }
                        total += read
                        // Exactly maxBytes is accepted; one byte more stops the read before that
                        // chunk is kept, and the throw below reports code 4.
                        if (total > maxBytes) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    throw BackupException(4, "Json too large.")
                }
            }
            // Reached for a missing path, a directory, or a file whose length is already over the
            // limit.
            Failures.failLocal(4, "Json too large.")
            return null
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class, BackupException::class)
        fun parseBackup(
            input: BufferedInputStream,
            workDir: File,
            payloadDir: File,
            fileVersion: Int
        ): BackupArchive? {
            // Each failed check below calls Failures.failLocal with a code, 2 for bad content, 3
            // for a newer version and 4 for size, and then returns null.
            var manifestFile: File? = null
            var backupFile: File? = null
            // seenEntries catches a name repeated in the zip; payloadEntries keeps only asset
            // names, for the final comparison with the asset manifest.
            val seenEntries = linkedSetOf<String>()
            val payloadEntries = linkedSetOf<String>()
            var totalPayload = 0L
            ZipInputStream(input, StandardCharsets.UTF_8).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    val name = entry.name ?: ""
                    // Rejects names that could leave payloadDir or be read differently by another
                    // system: absolute paths, any "..", backslashes and directory names, e.g.
                    // "assets/../x.png" fails with code 2.
                    if (name.isEmpty() ||
                        name.startsWith("/") ||
                        name.startsWith("\\") ||
                        name.contains("..") ||
                        name.contains("\\") ||
                        name.endsWith("/")
                    ) {
                        throw BackupException(2, "Unsafe zip entry.")
                    }
                    // Only the two JSON files and allow-listed asset paths may appear; anything
                    // else fails the whole package instead of being skipped.
                    if (entry.isDirectory ||
                        (name != MANIFEST_PATH && name != BACKUP_JSON_PATH && !isAllowedAssetPath(name))
                    ) {
                        throw BackupException(2, "Unexpected entry.")
                    }
                    // A repeated name would let a later entry overwrite an earlier file that was
                    // already counted.
                    if (!seenEntries.add(name)) {
                        throw BackupException(2, "Duplicate entry.")
                    }
                    val target = File(payloadDir, name)
                    // extractEntry stops one entry at its cap from maxEntrySize, and the running
                    // total caps the sum, e.g. entries totalling 167772160 bytes (160 MiB) pass
                    // and one byte more fails with code 4.
                    totalPayload += extractEntry(zip, target, maxEntrySize(name))
                    if (totalPayload > MAX_TOTAL_PAYLOAD_SIZE) {
                        throw BackupException(4, "Payload too large.")
                    }
                    when (name) {
                        MANIFEST_PATH -> manifestFile = target
                        BACKUP_JSON_PATH -> backupFile = target
                        else -> payloadEntries.add(name)
                    }
                    // Closes the current entry so the next nextEntry call starts at the following
                    // header.
                    zip.closeEntry()
                }
            }

            val manifestFileValue = manifestFile
            val backupFileValue = backupFile
            // Both JSON entries are required; whether they are present is only known after the
            // whole zip has been read.
            if (manifestFileValue == null || backupFileValue == null) {
                Failures.failLocal(2, "Missing required entries.")
                return null
            }

            // Both files are read back from disk under the same caps used when extracting them.
            val manifestText = readLimitedText(manifestFileValue, MAX_MANIFEST_SIZE)
            val backupText = readLimitedText(backupFileValue, MAX_BACKUP_JSON_SIZE)
            val manifest = JSONObject(manifestText)
            // The manifest must carry the package's own magic string; a missing key reads as ""
            // and fails.
            if ("com.lanravik.launcher.dnabackup" != manifest.optString("magic", "")) {
                Failures.failLocal(2, "Invalid manifest magic.")
                return null
            }
            val manifestFileVersion = manifest.optInt("file_version", -1)
            val backupSchemaVersion = manifest.optInt("backup_schema_version", -1)
            // A version above 1 gives the distinct unsupported code 3; any other value except 1,
            // including a missing key read as -1, is invalid with code 2.
            if (manifestFileVersion > 1 || backupSchemaVersion > 1) {
                Failures.failLocal(3, "Unsupported backup version.")
                return null
            }
            // The manifest version must also match the version read from the binary header, passed
            // in as fileVersion.
            if (manifestFileVersion != fileVersion ||
                manifestFileVersion != 1 ||
                backupSchemaVersion != 1
            ) {
                Failures.failLocal(2, "Invalid backup version.")
                return null
            }

            // The hash covers backup.json's text re-encoded as UTF-8; an empty or missing hash is
            // rejected, and hex case is ignored.
            val expectedBackupSha = manifest.optString("backup_json_sha256", "")
            if (expectedBackupSha.isEmpty() ||
                !expectedBackupSha.equals(sha256Hex(backupText!!.toByteArray(StandardCharsets.UTF_8)), true)
            ) {
                Failures.failLocal(2, "Backup json checksum mismatch.")
                return null
            }

            val backup = JSONObject(backupText)
            val assetManifest = backup.optJSONArray("asset_manifest") ?: JSONArray()
            val expectedAssetSha = manifest.optString("asset_manifest_sha256", "")
            // The hash is over the array as org.json serializes it again, not over raw bytes from
            // backup.json, so writer and reader must produce the same text for the same array.
            val actualAssetSha = sha256Hex(assetManifest.toString().toByteArray(StandardCharsets.UTF_8))
            // A missing asset hash is tolerated only for a package with no asset entries and an
            // empty asset list.
            if (expectedAssetSha.isEmpty()) {
                if (payloadEntries.isNotEmpty() || assetManifest.length() > 0) {
                    Failures.failLocal(2, "Asset manifest checksum missing.")
                    return null
                }
            } else if (!expectedAssetSha.equals(actualAssetSha, true)) {
                Failures.failLocal(2, "Asset manifest checksum mismatch.")
                return null
            }

            // Each listed item must name an allowed path once, exist as an extracted file, match
            // its declared size, stay within its cap and match its SHA-256.
            val listedAssets = hashSetOf<String>()
            for (i in 0 until assetManifest.length()) {
                val item = assetManifest.optJSONObject(i)
                if (item == null) {
                    Failures.failLocal(2, "Invalid asset manifest.")
                    return null
                }
                val entry = item.optString("entry", "")
                if (!isAllowedAssetPath(entry) || !listedAssets.add(entry)) {
                    Failures.failLocal(2, "Invalid asset entry.")
                    return null
                }
                val file = File(payloadDir, entry)
                if (!file.isFile) {
                    Failures.failLocal(2, "Missing asset entry.")
                    return null
                }
                // A missing size reads as -1 and never equals a file length, so the item fails.
                val size = item.optLong("size", -1)
                if (size != file.length() || file.length() > maxEntrySize(entry)) {
                    Failures.failLocal(4, "Invalid asset size.")
                    return null
                }
                val expected = item.optString("sha256", "")
                if (expected.isEmpty() || !expected.equals(fileSha256(file), true)) {
                    Failures.failLocal(2, "Asset checksum mismatch.")
                    return null
                }
            }
            // Set equality works both ways: an asset in the zip but not listed, or listed but not
            // in the zip, both fail.
            if (listedAssets != payloadEntries) {
                Failures.failLocal(2, "Asset manifest entry mismatch.")
                return null
            }
            val scopes = manifest.optJSONArray("scopes") ?: JSONArray()
            val widgets = backup.optJSONArray("workspace")
            val apps = backup.optJSONArray("app_customization")
            val categories = backup.optJSONArray("app_categories")
            val folders = backup.optJSONArray("app_drawer_folders")
            val themes = backup.optJSONArray("themes")
            val counts = backup.optJSONObject("counts")
            // The count is summed from each folder's items array, then replaced by
            // counts.app_drawer_folder_items when backup.json provides it.
            var folderItemCount = 0
            if (folders != null) {
                for (i in 0 until folders.length()) {
                    folderItemCount += folders.optJSONObject(i)?.optJSONArray("items")?.length() ?: 0
                }
            }
            folderItemCount = counts?.optInt("app_drawer_folder_items", folderItemCount) ?: folderItemCount

            // created_at falls back from the manifest to backup.json to 0; the version fields
            // default to 1, although both were already checked to be 1.
            val stats = BackupStats(
                createdAt = manifest.optLong("created_at", backup.optLong("created_at", 0)),
                fileVersion = manifest.optInt("file_version", 1),
                schemaVersion = manifest.optInt("backup_schema_version", 1),
                workspaceItemCount = widgets?.length() ?: 0,
                appCustomizationCount = apps?.length() ?: 0,
                appCategoryCount = categories?.length() ?: 0,
                appDrawerFolderCount = folders?.length() ?: 0,
                appDrawerFolderItemCount = folderItemCount,
                themeOverrideCount = themes?.length() ?: 0,
                installedWidgetCount = widgets?.let { array ->
                    var count = 0
                    for (i in 0 until array.length()) {
                        // A workspace item counts as an installed widget when it has a "widget"
                        // object.
                        if (array.optJSONObject(i)?.optJSONObject("widget") != null) count++
                    }
                    count
                } ?: 0,
                hiddenAppCount = apps?.let { array ->
                    var count = 0
                    for (i in 0 until array.length()) {
                        val app = array.optJSONObject(i) ?: continue
                        // An app is hidden when userHidden is true or any of bits 1 to 3 of
                        // visibilityMask is set; e.g. mask 1 is not hidden, while mask 2 or 8 is.
                        if (app.optBoolean("userHidden", false) || (app.optInt("visibilityMask", 0) and 0b1110) != 0) {
                            count++
                        }
                    }
                    count
                } ?: 0,
                lockedAppCount = apps?.let { array ->
                    var count = 0
                    for (i in 0 until array.length()) {
                        if (array.optJSONObject(i)?.optBoolean("isLocked", false) == true) count++
                    }
                    count
                } ?: 0,
                completedScopes = scopes
            )
            // The stats only summarize backup.json; the asset files stay on disk under payloadDir.
            return BackupArchive(workDir, payloadDir, backup, stats)
        }

        @JvmStatic
        @JvmName("renderLayoutToBitmap")
        fun renderLayoutBitmap(
            context: Context,
            layoutRes: Int,
            width: Int,
            height: Int,
            binder: ClockLayoutBinder?
        ): Bitmap? {
            try {
                // The layout is inflated with this frame as its parent, so its match_parent sizes
                // resolve against the frame.
                val layout = FrameLayout(context)
                layout.addView(
                    LayoutInflater.from(context).inflate(layoutRes, layout, false),
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // The binder may adjust the views for the target size, so it runs before
                // measuring.
                binder?.updateClockLayout(layout, width, height)
                // EXACTLY specs force the root to width by height, whatever sizes the layout asks
                // for.
                layout.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                )
                layout.layout(0, 0, width, height)
                // A width or height of 0 or less makes createBitmap throw
                // IllegalArgumentException, which the catch turns into null.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                layout.draw(Canvas(bitmap))
                // Detaches the inflated view once drawn, so the throwaway frame holds no views
                // afterwards.
                layout.removeAllViews()
                return bitmap
            } catch (e: RuntimeException) {
                // Inflation errors and a failed bitmap allocation both give null instead of
                // propagating.
                return null
            } catch (e: OutOfMemoryError) {
                return null
            }
        }

        @JvmStatic
        @JvmName("dispatchResult")
        fun setResultOrException(status: Status, value: Any?, sink: com.google.android.gms.tasks.TaskCompletionSource<Any?>) {
            // A status code of 0 or below is success (in Play services, -1 is the cached-success
            // code); other codes become an exception whose type depends on whether the status
            // carries a resolution.
            if (status.statusCode <= 0) {
                sink.setResult(value)
                return
            }
            sink.setException(
                if (status.resolution != null) ResolvableStatusException(status) else StatusException(status)
            )
        }

        @JvmStatic
        @Throws(BackupException::class)
        fun sha256Hex(bytes: ByteArray): String {
            try {
                // getInstance throws only when the runtime lacks SHA-256, reported below as code
                // 1.
                val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
                val builder = StringBuilder(digest.size * 2)
                for (b in digest) {
                    // Masking with 0xff keeps each value in 0..255, e.g. byte -1 prints as "ff",
                    // so 32 digest bytes always give 64 lowercase hex characters.
                    builder.append(String.format(Locale.US, "%02x", b.toInt() and 0xff))
                }
                return builder.toString()
            } catch (e: NoSuchAlgorithmException) {
                throw BackupException("No SHA-256 support.", e, 1)
            }
        }

        /**
         * Streams the file in 16 KiB chunks so large assets are hashed without loading them whole;
         * read and algorithm failures both become code 2.
         */
        private fun fileSha256(file: File): String {
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                BufferedInputStream(FileInputStream(file)).use { input ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        digest.update(buffer, 0, read)
                    }
                }
                val hash = digest.digest()
                val builder = StringBuilder(hash.size * 2)
                for (b in hash) {
                    builder.append(String.format(Locale.US, "%02x", b.toInt() and 0xff))
                }
                return builder.toString()
            } catch (e: IOException) {
                throw BackupException("Cannot hash asset.", e, 2)
            } catch (e: NoSuchAlgorithmException) {
                throw BackupException("Cannot hash asset.", e, 2)
            }
        }

        @JvmStatic
        fun logEvent(name: String, vararg params: AnalyticsParam) {
            LauncherUtils5.logEvent(name, *params)
        }

        @JvmStatic
        fun logLauncherMode(style: Int, source: String?, action: String?) {
            // Logs under "dna_launcher_mode"; createLogParam sends a null source or action as an
            // empty string.
            logEvent(
                "dna_launcher_mode",
                createLogParam(action, "action"),
                createLogParam(source, "source"),
                createLogParam(styleName(style), "launcher_style")
            )
        }

        @JvmStatic
        @Throws(BackupException::class)
        fun verifyStagedBackup(backup: File, workDir: File) {
            // Reopens the staged package exactly as an import would, extracting into a scratch
            // folder inside workDir.
            val verifyDir = File(workDir, "verify-local")
            // mkdirs returns false when the folder already exists, so workDir must not already
            // hold a verify-local folder.
            if (!verifyDir.mkdirs()) {
                Failures.failLocal(1, "Cannot create export verification cache.")
                return
            }
            try {
                // Any check failure comes back wrapped with code 1, and the finally removes the
                // extracted files whether or not verification passed.
                openBackupArchive(backup, verifyDir)!!.close()
            } catch (e: BackupException) {
                throw BackupException("Staged backup verification failed.", e, 1)
            } finally {
                deleteRecursively(verifyDir)
            }
        }

        @JvmStatic
        @Throws(IOException::class, BackupException::class)
        fun addFileEntry(
            zip: ZipOutputStream,
            entryName: String,
            source: File,
            totalPayload: LongArray,
            entryLimit: Long
        ) {
            // totalPayload is a one-element array used as the running total shared by every entry
            // of one package; empty files and files over entryLimit are refused before anything is
            // written.
            if (!source.isFile || source.length() <= 0L || source.length() > entryLimit) {
                Failures.failLocal(4, "Asset too large.")
                return
            }
            // The total is raised before the check, so this file is included when it is compared
            // with 160 MiB.
            totalPayload[0] += source.length()
            if (totalPayload[0] > MAX_TOTAL_PAYLOAD_SIZE) {
                Failures.failLocal(4, "Payload too large.")
                return
            }
            zip.putNextEntry(ZipEntry(entryName))
            // copyLimited enforces entryLimit again while copying, in case the file grew after its
            // length was read.
            FileInputStream(source).buffered().use { input ->
                copyLimited(input, zip, entryLimit, "Asset too large.")
            }
            zip.closeEntry()
        }

        @JvmStatic
        @Throws(IOException::class, BackupException::class)
        fun addStringEntry(
            zip: ZipOutputStream,
            entryName: String,
            value: String,
            totalPayload: LongArray,
            entryLimit: Long
        ) {
            // The limit applies to the UTF-8 byte count rather than the character count, e.g.
            // three two-byte characters count as 6 bytes.
            val bytes = value.toByteArray(StandardCharsets.UTF_8)
            if (bytes.size > entryLimit) {
                Failures.failLocal(4, "Entry too large.")
                return
            }
            totalPayload[0] += bytes.size.toLong()
            if (totalPayload[0] > MAX_TOTAL_PAYLOAD_SIZE) {
                Failures.failLocal(4, "Payload too large.")
                return
            }
            zip.putNextEntry(ZipEntry(entryName))
            zip.write(bytes)
            zip.closeEntry()
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class, BackupException::class)
        fun writeBackupFile(context: Context, destination: File, bundle: BackupPayload) {
            // A missing parent folder is created first; failing to create it is an IOException
            // rather than a backup error code.
            val parent = destination.parentFile
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw java.io.IOException("Cannot create export cache directory.")
                return
            }
            // use closes the file even when writing fails, leaving a partial file for whoever owns
            // the folder to delete.
            destination.outputStream().buffered().use { output ->
                writeBackupStream(context, output, bundle)
            }
            // Only a non-empty regular file counts as a written package.
            if (destination.isFile && destination.length() > 0L) {
                return
            }
            Failures.failLocal(1, "Staged backup is empty.")
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class, BackupException::class)
        fun writeBackupStream(context: Context, rawOutput: BufferedOutputStream, bundle: BackupPayload) {
            // Wrapped in its own buffer; the zip below closes it, and through it rawOutput, when
            // its use block ends.
            val output = BufferedOutputStream(rawOutput)
            // Header: magic followed by the little-endian file version.
            output.write(MAGIC)
            // The four bytes 1, 0, 0, 0 encode version 1, which readUint32LE reads back as 1.
            output.write(1)
            output.write(0)
            output.write(0)
            output.write(0)

            // Both manifest hashes are computed from these exact strings, and the same strings are
            // what gets written into the zip.
            val backup = (bundle.json as JSONObject).toString()
            val backupManifest = (bundle.manifest as JSONArray).toString()
            val manifest = JSONObject().apply {
                put("magic", "com.lanravik.launcher.dnabackup")
                put("file_version", 1)
                put("backup_schema_version", 1)
                put("created_at", (bundle.header as BackupHeader).createdAt)
                put("app_package", context.packageName)
                put("app_version_name", APP_VERSION_NAME)
                put("app_version_code", APP_VERSION_CODE)
                put("android_sdk", Build.VERSION.SDK_INT)
                put("source_room_db", "launcher.db")
                put("source_room_version", 6)
                put("scopes", bundle.scopes as JSONArray)
                // Hashes the asset list as serialized here; parseBackup recomputes it from the
                // "asset_manifest" array it finds in backup.json.
                put("asset_manifest_sha256", sha256Hex(backupManifest.toByteArray(StandardCharsets.UTF_8)))
                put("backup_json_sha256", sha256Hex(backup.toByteArray(StandardCharsets.UTF_8)))
            }

            val totalPayload = longArrayOf(0)
            // Entries are written manifest first, then backup.json, then each asset, all adding to
            // one totalPayload counter.
            ZipOutputStream(output, StandardCharsets.UTF_8).use { zip ->
                addStringEntry(zip, MANIFEST_PATH, manifest.toString(), totalPayload, MAX_MANIFEST_SIZE.toLong())
                addStringEntry(zip, BACKUP_JSON_PATH, backup, totalPayload, MAX_BACKUP_JSON_SIZE.toLong())
                for (asset in bundle.entries as List<BackupAsset>) {
                    val entryPath = asset.entry
                    addFileEntry(zip, entryPath, asset.file, totalPayload, maxEntrySize(entryPath))
                }
            }
        }

        @JvmStatic
        fun toOneBasedIndex(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        @JvmStatic
        fun completedValue(value: Any?): CompletableValue {
            val deferred = CompletableValue()
            deferred.complete(value)
            return deferred
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // applyDimension multiplies by density and toInt truncates, e.g. 10 dp at density
            // 2.625 is 26.25 and gives 26.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics(context)).toInt()
        }

        @JvmStatic
        fun contentBoundsDp(activity: Activity): Pair2 {
            val zero = 0
            // A missing window or content view yields (0, 0).
            val content: View? = activity.window?.findViewById(android.R.id.content)
            val bounds = if (content != null) {
                Pair2(content.top, content.bottom)
            } else {
                Pair2(zero, zero)
            }
            // top and bottom are pixels relative to the content's parent; each is divided by
            // density and rounded, e.g. 63 px at density 2.625 gives 24 dp.
            val top = (bounds.first as Number).toInt()
            val bottom = (bounds.second as Number).toInt()
            return Pair2(
                (top / activity.resources.displayMetrics.density).roundToInt(),
                (bottom / activity.resources.displayMetrics.density).roundToInt()
            )
        }

        @JvmStatic
        fun rectToDp(context: Context, rect: Rect): Rect {
            // Each side is rounded on its own, so the dp width can be one off from the rounded
            // pixel width; halves round up, e.g. 3 px at density 2 gives 2.
            val left = (rect.left / displayMetrics(context).density).roundToInt()
            val top = (rect.top.toFloat() / context.resources.displayMetrics.density).roundToInt()
            val right = (rect.right.toFloat() / context.resources.displayMetrics.density).roundToInt()
            val bottom = (rect.bottom.toFloat() / context.resources.displayMetrics.density).roundToInt()
            return Rect(left, top, right, bottom)
        }

        @JvmStatic
        fun displayMetrics(context: Context): DisplayMetrics {
            return context.resources.displayMetrics
        }

        @JvmStatic
        fun growList(list: ProtoList): ProtoList {
            // The new capacity is twice the current size, so a list of size 0 gets capacity 0.
            return list.copyWithCapacity(list.size * 2)
        }

        /**
         * Applies an entitlement result and hands it to the callback. This version's routing of
         * the same result is AppUiHelper.sendEntitlementEvent (verified results update the stored
         * purchase, billing results go through the pro-state source, and a result that is not
         * verified is answered from the entitlement gate, ProviderUtils.providerOrDefault(), which
         * is the provider installed for the app) before ManagerImpl.deliver: handed on to it.
         */
        @JvmStatic
        fun applyEntitlement(
            result: EntitlementState,
            provider: EntitlementProvider,
            callback: ManagerImpl
        ) {
            AppUiHelper.sendEntitlementEvent(CoreApplication.instance, result, callback)
        }

        @JvmStatic
        fun pxToDp(context: Context, px: Int): Int {
            // Pixels are divided by density and rounded, e.g. 100 px at density 2.75 is 36.36 and
            // gives 36.
            return (px / displayMetrics(context).density).roundToInt()
        }

        @JvmStatic
        fun contentSizeDp(activity: Activity): Pair2 {
            val zero = 0
            val content: View? = activity.window?.findViewById(android.R.id.content)
            // width and height are 0 until the view has been laid out, so an early call returns
            // (0, 0) even when the view exists.
            val size = if (content != null) {
                Pair2(content.width, content.height)
            } else {
                Pair2(zero, zero)
            }
            val width = (size.first as Number).toInt()
            val height = (size.second as Number).toInt()
            return Pair2(
                (width / activity.resources.displayMetrics.density).roundToInt(),
                (height / activity.resources.displayMetrics.density).roundToInt()
            )
        }

        @JvmStatic
        fun booleanText(value: Boolean): String {
            if (value) {
                return "true"
            }
            return "false"
        }

        @JvmStatic
        @Throws(IOException::class, BackupException::class)
        fun exportToUri(context: Context, source: File, destination: Uri) {
            // Mode "wt" truncates, so an older, longer file at the Uri leaves no trailing bytes; a
            // provider that returns no stream leads to failLocal with code 1.
            context.contentResolver.openOutputStream(destination, "wt")?.use { out ->
                BufferedOutputStream(out).use { output ->
                    source.inputStream().buffered().use { input ->
                        copyLimited(input, output, MAX_PACKAGE_SIZE, "Backup package too large.")
                        output.flush()
                    }
                }
            } ?: Failures.failLocal(1, "Cannot open backup destination.")
        }

        @JvmStatic
        @Throws(IOException::class, BackupException::class)
        fun copyLimited(input: InputStream, output: FilterOutputStream, limit: Long, message: String) {
            // Bytes are counted before each write, so nothing past the limit is written; exactly
            // limit bytes pass, e.g. a 16384-byte limit accepts 16384 and fails at 16385, though
            // the chunks before that are already written.
            val buffer = ByteArray(BUFFER_SIZE)
            var total = 0L
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    return
                }
                total += read.toLong()
                if (total > limit) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Reached only after the limit was passed; the caller's own message goes with code 4.
            Failures.failLocal(4, message)
        }

        @JvmStatic
        @Throws(IOException::class, BackupException::class)
        fun writeLimitedFile(target: File, input: InputStream) {
            // Caps any package copied to disk at 128 MiB.
            val parent = target.parentFile
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw java.io.IOException("Cannot create directory.")
                return
            }
            target.outputStream().buffered().use { output ->
                copyLimited(input, output, MAX_PACKAGE_SIZE, "Package too large.")
            }
        }

        @JvmStatic
        @Throws(IOException::class, BackupException::class)
        fun extractEntry(zip: ZipInputStream, target: File, maxBytes: Long): Long {
            // Returns the number of bytes written for the current entry, reading until the zip
            // stream reports that entry's end.
            val parent = target.parentFile
            var total = 0L
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw java.io.IOException("Cannot create directory.")
                return 0L
            }
            val buffer = ByteArray(BUFFER_SIZE)
            BufferedOutputStream(FileOutputStream(target)).use { output ->
                while (true) {
                    val read = zip.read(buffer)
                    if (read == -1) {
                        return total
                    }
                    total += read.toLong()
                    // An oversized entry leaves a partial file at target; deleting it is up to
                    // whoever owns the work folder.
                    if (total > maxBytes) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                throw BackupException(4, "Entry too large.")
            }
        }

        @JvmStatic
        fun obtainTelemetryLogger(context: Context, source: CronetSource): CronetLogger {
            // The check and the creation both run under the class lock, so concurrent first calls
            // end up with one logger.
            synchronized(BackupUtils::class.java) {
                // The real logger is tried only on API 30 and up; platform and Play services
                // sources default to enabled, while other sources need the meta-data flag set to
                // true.
                if (telemetryLogger == null && Build.VERSION.SDK_INT >= 30) {
                    val enabledByDefault = source == CronetSource.CRONET_SOURCE_PLATFORM ||
                        source == CronetSource.CRONET_SOURCE_PLAY_SERVICES
                    if (ClampUtils.getMetaData(context).getBoolean("android.net.http.EnableTelemetry", enabledByDefault)) {
                        try {
                            telemetryLogger = CronetLoggerImpl()
                        } catch (e: Exception) {
                            Log.e("cs0", "Exception creating an instance of CronetLoggerImpl", e)
                        }
                    }
                }
                // The fallback is stored when creation was skipped or threw; since the field is
                // then non-null, later calls keep it and never retry.
                if (telemetryLogger == null) {
                    telemetryLogger = FallbackCronetLogger()
                }
                return telemetryLogger!!
            }
        }

        @JvmStatic
        fun openBackupArchive(archive: File, workDir: File): BackupArchive? {
            // The length check runs before the file is opened, so an oversized package is never
            // read.
            if (!archive.isFile || archive.length() > MAX_PACKAGE_SIZE) {
                Failures.failLocal(4, "Backup package too large.")
                return null
            }
            val payloadDir = File(workDir, "payload")
            // mkdirs fails on an existing folder, so each workDir can be opened only once.
            if (!payloadDir.mkdirs()) {
                Failures.failLocal(2, "Cannot create payload cache.")
                return null
            }
            return try {
                FileInputStream(archive).buffered().use { input ->
                    val magic = readExact(input, MAGIC.size)
                    if (!magic.contentEquals(MAGIC)) {
                        throw BackupException(2, "Bad magic.")
                    }
                    // The version is read as unsigned into a Long, so values of 2^31 and above
                    // stay positive and still take the "> 1" branch.
                    val fileVersion = readUint32LE(input)
                    when {
                        fileVersion > 1L -> throw BackupException(3, "Unsupported file version.")
                        fileVersion != 1L -> throw BackupException(2, "Invalid file version.")
                    }
                    // The stream now sits just past the 14-byte header, where the zip data begins.
                    parseBackup(input, workDir, payloadDir, fileVersion.toInt())
                }
            } catch (e: BackupException) {
                // BackupException passes through unchanged; I/O, JSON and runtime errors, such as
                // a malformed zip, become code 2.
                throw e
            } catch (e: IOException) {
                throw BackupException("Cannot decode backup.", e, 2)
            } catch (e: JSONException) {
                throw BackupException("Cannot decode backup.", e, 2)
            } catch (e: RuntimeException) {
                throw BackupException("Cannot decode backup.", e, 2)
            }
        }

        private fun readExact(input: InputStream, size: Int): ByteArray {
            val bytes = ByteArray(size)
            var offset = 0
            // read may return fewer bytes than asked, so the loop runs until size bytes are in; an
            // early end of stream is code 2.
            while (offset < size) {
                val read = input.read(bytes, offset, size - offset)
                if (read == -1) {
                    throw BackupException(2, "Unexpected EOF.")
                }
                offset += read
            }
            return bytes
        }

        private fun readUint32LE(input: InputStream): Long {
            val bytes = readExact(input, 4)
            // Each byte is masked to 0..255 before shifting, e.g. bytes 01 00 00 00 give 1 and FF
            // FF FF FF give 4294967295.
            return (bytes[0].toLong() and 0xffL) or
                ((bytes[1].toLong() and 0xffL) shl 8) or
                ((bytes[2].toLong() and 0xffL) shl 16) or
                ((bytes[3].toLong() and 0xffL) shl 24)
        }

        @JvmStatic
        @Throws(BackupException::class)
        fun importBackup(context: Context, source: Uri): BackupArchive? {
            // Each import gets a unique folder under the cache, so concurrent imports do not
            // collide.
            val workDir = File(context.cacheDir, "backup-restore/${UUID.randomUUID()}")
            val target = File(workDir, "source.dnabackup")
            if (!workDir.mkdirs()) {
                Failures.failLocal(2, "Cannot create import cache.")
                return null
            }
            try {
                // A null stream from the resolver becomes code 2; any failure in this step removes
                // the whole folder before rethrowing.
                context.contentResolver.openInputStream(source)?.use { input ->
                    writeLimitedFile(target, input)
                } ?: throw BackupException(2, "Cannot open backup.")
            } catch (e: BackupException) {
                deleteRecursively(workDir)
                throw e
            } catch (e: IOException) {
                deleteRecursively(workDir)
                throw BackupException("Cannot read backup.", e, 2)
            } catch (e: RuntimeException) {
                deleteRecursively(workDir)
                throw BackupException("Cannot read backup.", e, 2)
            }
            try {
                // On success the folder is kept, because the returned archive's extracted files
                // live in it.
                return openBackupArchive(target, workDir)
            } catch (e: BackupException) {
                deleteRecursively(workDir)
                throw e
            }
        }

        @JvmStatic
        fun deleteRecursively(file: File?) {
            if (file != null && file.exists()) {
                // Children are deleted first because File.delete fails on a non-empty folder;
                // listFiles is null on an I/O error, and delete results are not checked.
                if (file.isDirectory) {
                    val children = file.listFiles()
                    if (children != null) {
                        for (child in children) {
                            deleteRecursively(child)
                        }
                    }
                }
                file.delete()
            }
        }

        @JvmStatic
        fun createLogParam(value: Any?, name: String): AnalyticsParam {
            // A null value becomes an empty string; the arguments here are value then name, while
            // AnalyticsParam takes name first.
            return AnalyticsParam(name, if (value == null) "" else value.toString())
        }

        @JvmStatic
        suspend fun emitAll(
            collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
            channel: kotlinx.coroutines.channels.ReceiveChannel<Any?>,
            consume: Boolean
        ) {
            // kotlinx-coroutines' emitAll: a collector that already failed (kotlinx keeps its
            // throwing collector internal) rethrows from emit; a cancelled caller stops here,
            // before the channel is touched.
            kotlinx.coroutines.currentCoroutineContext().ensureActive()
            // failure keeps whatever ended the loop, so that when consume is true it can be handed
            // to the channel as the cause.
            var failure: Throwable? = null
            try {
                val cursor = channel.iterator()
                while (cursor.hasNext()) {
                    collector.emit(cursor.next())
                }
            } catch (e: Throwable) {
                failure = e
                throw e
            } finally {
                // With consume false, the channel stays open for other receivers after both a
                // normal end and a failure.
                if (consume) {
                    // A failure that is not a cancellation is wrapped as the cancellation's cause.
                    val cause = failure?.let {
                        it as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
                    }
                    // A null cause, after every element was emitted, cancels the channel without
                    // an error.
                    channel.cancel(cause)
                }
            }
        }

        @JvmStatic
        fun maxEntrySize(entryName: String): Long {
            // The manifest gets 256 KiB, backup.json and font files 8 MiB, and every other name 16
            // MiB, e.g. an icon path gets 16777216.
            if (MANIFEST_PATH == entryName) {
                return MAX_MANIFEST_SIZE.toLong()
            }
            // Font names must be 64 hex digits ending in .ttf or .otf, the same form
            // isAllowedAssetPath accepts.
            if (BACKUP_JSON_PATH == entryName || entryName.matches(Regex("assets/fonts/[0-9a-fA-F]{64}\\.(ttf|otf)"))) {
                return 8388608L
            }
            return 16777216L
        }

        @JvmStatic
        fun exportBackup(context: Context, destination: Uri): BackupStats? {
            val appContext = context.applicationContext
            // Export work happens in its own random folder, which the finally removes whatever the
            // outcome.
            val workDir = File(appContext.cacheDir, "backup-restore/export-${UUID.randomUUID()}")
            val staged = File(workDir, "backup.dnabackup")
            if (!workDir.mkdirs()) {
                Failures.failLocal(1, "Cannot create export cache.")
                return null
            }
            return try {
                // Order matters here. The staged file is first verified locally, then copied out,
                // then read back from the destination so that the stats describe what actually
                // landed there.
                // The backup's assets are staged inside workDir, so the finally below removes them.
                val bundle = BackupExporter.exportBackup(appContext, File(workDir, "assets"), ExportReport())
                // The package is staged and verified before anything is written to destination, so
                // a failed local check never reaches the Uri.
                writeBackupFile(appContext, staged, bundle)
                verifyStagedBackup(staged, workDir)
                exportToUri(appContext, staged, destination)
                // The import creates a second folder of its own under backup-restore, and the
                // returned stats come from that reopened copy.
                val verified = importBackup(appContext, destination)
                verified!!.use {
                    it.stats as BackupStats
                }
            } catch (e: BackupException) {
                // Size (4) and general (1) errors pass through unchanged; any other code, e.g. 2
                // from a hash mismatch, is wrapped as code 1.
                throw if (e.code != 4 && e.code != 1) {
                    BackupException("Export verification failed.", e, 1)
                } else {
                    e
                }
            } catch (e: IOException) {
                throw BackupException("Cannot export backup.", e, 1)
            } catch (e: JSONException) {
                throw BackupException("Cannot export backup.", e, 1)
            } catch (e: RuntimeException) {
                throw BackupException("Cannot export backup.", e, 1)
            } finally {
                deleteRecursively(workDir)
            }
        }

        // App Center's own preferences file, where it keeps the install id.
        private val appCenterPreferences
            get() = com.lanravik.launcher.one.home.DnaLauncherApp.instance
                .getSharedPreferences("AppCenter", Context.MODE_PRIVATE)

        @JvmStatic
        fun getInstallId(): UUID {
            // A missing or empty stored value makes fromString throw, which creates and saves a
            // fresh random id; apply writes it in the background.
            val stored = appCenterPreferences.getString("installId", "")
            return try {
                UUID.fromString(stored)
            } catch (e: Exception) {
                Log.w("AppCenter", "Unable to get installID from Shared Preferences")
                val uuid = UUID.randomUUID()
                val value = uuid.toString()
                val editor = appCenterPreferences.edit()
                editor.putString("installId", value)
                editor.apply()
                uuid
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun gzipToFile(file: File, input: InputStream) {
            val buffer = ByteArray(8192)
            var output: GZIPOutputStream? = null
            try {
                output = GZIPOutputStream(FileOutputStream(file))
                while (true) {
                    val read = input.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                // finish writes the gzip trailer; closeQuietly then closes the file even after an
                // error, while input is left open for the caller.
                output.finish()
            } finally {
                CommonUtils.closeQuietly(output)
            }
        }

        @JvmStatic
        fun isAllowedAssetPath(path: String): Boolean {
            // Three exact forms pass: custom icons named by 64 hex digits with .png, a theme's
            // wallpaper or thumbnail .png under a 1 to 80 character folder of letters, digits,
            // dot, underscore or dash, and fonts as in maxEntrySize; e.g.
            // "assets/themes/dark/wallpaper.png" passes and "assets/themes/dark/other.png" fails.
            if (path.matches(Regex("assets/custom_icons/[0-9a-fA-F]{64}\\.png"))) {
                return true
            }
            if (path.matches(Regex("assets/themes/[A-Za-z0-9._-]{1,80}/(wallpaper|thumbnail)\\.png"))) {
                return true
            }
            return path.matches(Regex("assets/fonts/[0-9a-fA-F]{64}\\.(ttf|otf)"))
        }
    }
}
