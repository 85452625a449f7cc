/*
 * Holds an abstract base for a single-row database write plus a companion of mostly independent
 * static helpers. The base class prepares its SQL, lets a subclass bind the fields, runs the
 * statement once and then closes it. The helpers plan drag placement and free space on a
 * launcher-style grid, load and cache HTTP flags, check a permission together with its app op, and
 * validate a component dependency graph. Other helpers parse media types, map service errors to
 * result codes, and do small numeric conversions. The only shared mutable state is the flags cache
 * (httpFlags, flagsVersion), guarded by lock. The flags load runs getHttpFlags2, then
 * loadFlagsFromProvider, then getProviderApplicationInfo, then loadFlagsFile.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Point
import android.os.Binder
import android.os.Build
import android.os.Parcelable
import android.os.Process
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.ServiceConfigurationError
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine
import org.chromium.net.httpflags.Flags
import org.chromium.net.httpflags.ResolvedFlags

/**
 * Subclasses supply the SQL text through getSchemaName and the value binding through writeFields;
 * writeMessage combines the two for one row at a time.
 */
abstract class CommonUtils3 {
    @Throws(IOException::class)
    fun writeMessage(entry: DbConnection, o: Any?) {
        // A null object writes nothing, and no statement is prepared for it.
        if (o == null) return
        // Room's insert adapter: the statement of getSchemaName()'s SQL, bound by writeFields, run
        // once and closed.
        val writer = entry.prepare(getSchemaName())
        // Records the failure so the finally block can tell an error exit from a normal one.
        var thrown: Throwable? = null
        try {
            writeFields(writer, o)
            writer.step()
        } catch (e: Throwable) {
            thrown = e
            throw e
        } finally {
            // On success, an exception from close propagates to the caller as the method's own
            // failure.
            if (thrown == null) {
                writer.close()
            } else {
                // On the error path, a failing close must not hide the original exception.
                try {
                    writer.close()
                } catch (closeError: Throwable) {
                    // The close error is attached as suppressed, so the exception rethrown at the
                    // catch keeps both.
                    thrown.addSuppressed(closeError)
                }
            }
        }
    }

    /**
     * Returns the statement text that writeMessage prepares once for each non-null object.
     */
    abstract fun getSchemaName(): String

    /**
     * Binds the values of a non-null object onto the freshly prepared statement; writeMessage
     * calls it exactly once, before step.
     */
    @Throws(IOException::class)
    abstract fun writeFields(writer: DbStatement, value: Any)

    companion object {
        // Cached result of getHttpFlags2, written only inside synchronized(lock) and set at most
        // once per process.
        @JvmField
        var httpFlags: ResolvedFlags? = null

        // Version string of the first getHttpFlags2 call; any later call with a different version
        // throws IllegalStateException.
        @JvmField
        var flagsVersion: String? = null

        @JvmStatic
        fun logMessage(s: String) {
            dramerex.gq0.b("4: " + s)
        }

        @JvmStatic
        suspend fun awaitAll(deferreds: List<kotlinx.coroutines.Deferred<*>>): List<Any?> {
            // An empty list returns at once, so the library call never sees an empty array.
            if (deferreds.isEmpty()) {
                return emptyList()
            }
            // kotlinx-coroutines' awaitAll: starts every job, resumes with all results in order,
            // or fails with the first failure; its handlers are disposed on cancellation.
            return kotlinx.coroutines.awaitAll(*deferreds.toTypedArray())
        }

        // Plans where every child of the item's grid page ends up if the item is resized to i by
        // i2. The target is pinned near its own cell, untouched children keep their cells, and
        // overlapped or blocked children move to the first free area. The result is wrapped in a
        // SharedState together with the grid and a key-to-child map.
        @JvmStatic
        fun computeGridPlacement(item: Deletable, i: Int, i2: Int): SharedState? {
            // Returns null when the item has no view or metadata, its parent is not a
            // grid page (GridLayoutSpec), the grid has no rows or columns, or i or i2 is below 1.
            val view = item.getView() ?: return null
            if (item.getMetaData() == null) return null
            val viewParent = view.getParent()
            if (viewParent !is GridLayoutSpec || viewParent !is ViewGroup) return null
            val grid = viewParent
            val gridCol = grid.getGridCol()
            val gridRow = grid.getGridRow()
            // A zero-sized grid would make the index-to-cell division below meaningless, and spans
            // below one are not valid sizes.
            if (gridCol <= 0 || gridRow <= 0 || i < 1 || i2 < 1) return null
            // Maps each child's key (see itemKey) to its view; two children with the same key
            // leave only the later one in the map.
            val hashMap: MutableMap<Long, Deletable> = HashMap<Long, Deletable>()
            // Collects one span record for every Deletable child with metadata, including the
            // dragged item itself; that entry is skipped later by key.
            val arrayList = ArrayList<SpanConfig2>()
            val childCount = grid.getChildCount()
            var j = 0
            while (j < childCount) {
                val childAt = grid.getChildAt(j)
                if (childAt != null && childAt is Deletable) {
                    val child = childAt
                    val metaData = child.getMetaData()
                    if (metaData != null) {
                        val childMetaData = child.getMetaData()!!
                        val itemKey = itemKey(child)
                        hashMap[itemKey] = child
                        val index = childMetaData.metaIndex
                        // Fractional spans are floored and raised to at least 1, so a span of 0.5
                        // counts as one cell.
                        val spanX = max(1, floor(childMetaData.spanH.toDouble()).toInt())
                        val spanY = max(1, floor(childMetaData.spanV.toDouble()).toInt())
                        arrayList.add(SpanConfig2(itemKey, index, spanX, spanY))
                    }
                }
                ++j
            }
            val targetMetaData = item.getMetaData()!!
            val targetKey = itemKey(item)
            val targetIndex = targetMetaData.metaIndex
            val targetSpanX = max(1, floor(targetMetaData.spanH.toDouble()).toInt())
            val targetSpanY = max(1, floor(targetMetaData.spanV.toDouble()).toInt())
            // A negative metaIndex is treated as cell 0.
            val startIndex = max(0, targetIndex)
            val rowCount: Int = max(1, gridRow)
            val colCount: Int = max(1, gridCol)
            var availabilityResult: ObjectContainer
            // With no child records at all, the result is marked unsuccessful and holds two empty
            // lists.
            if (arrayList.isEmpty()) {
                val list: List<*> = Collections.emptyList<Any>()
                availabilityResult = ObjectContainer(false, list, list)
            } else {
                // The requested i by i2 is converted to cell counts for this grid; isMultiCell
                // then decides whether a placement plan is built at all.
                val result = LayoutUtils.computeGridSize(i.toFloat(), i2.toFloat(), rowCount, colCount)
                val height = result.height
                val width = result.width
                availabilityResult = if (LayoutUtils.isMultiCell(width, height)) {
                    val sorted: MutableList<SpanConfig2> = ArrayList(arrayList)
                    // Children are visited in SwitchComparator order, so earlier children win
                    // contested cells in both passes.
                    Collections.sort(sorted, SwitchComparator(16))
                    val columnsPerRow = max(1, colCount)
                    val clampedIndex = max(0, startIndex)
                    // A row-major index becomes column = index % columns and row = index /
                    // columns. Example: with 4 columns and 5 rows, index 7 gives column 3, row 1.
                    val startColumn = clampedIndex % columnsPerRow
                    val startRow = clampedIndex / columnsPerRow
                    // The target is shifted left and up just enough to fit. In the 4x5 example a
                    // 2x2 target at column 3 moves to left 2, top 1, right 4, bottom 3.
                    val maxLeft = max(0, colCount - width)
                    val maxTop = max(0, rowCount - height)
                    val targetLeft = max(0, min(maxLeft, startColumn))
                    val targetTop = max(0, min(maxTop, startRow))
                    val targetRight = targetLeft + width
                    val targetBottom = targetTop + height
                    // The calculator's occupancy matrix has rows first (occupancy[row][column])
                    // and starts empty except for what place marks.
                    val calculator = PopupPositionCalculator(rowCount, colCount, 4)
                    val occupancyColumns = calculator.columns
                    val occupancyRows = calculator.rows
                    val placements: MutableList<PlacedItem> = java.util.ArrayList<PlacedItem>()
                    val displaced: MutableList<SpanConfig2> = java.util.ArrayList<SpanConfig2>()
                    // The target's placement is stored as a row-major cell index; in the example,
                    // 4 * 1 + 2 = 6.
                    placements.add(
                        PlacedItem(
                            max(1, colCount) * max(0, targetTop) + max(0, targetLeft),
                            result.width,
                            result.height,
                            targetKey
                        )
                    )
                    // Mark the cells taken by the dragged item
                    var k = targetTop
                    // Marks the target rectangle directly in the occupancy matrix, bounded by the
                    // matrix size, before any other child is placed.
                    while (k < targetBottom && k < occupancyRows) {
                        var m = targetLeft
                        while (m < targetRight && m < occupancyColumns) {
                            if (m >= 0 && k >= 0) {
                                (calculator.occupancy as Array<BooleanArray>)[k][m] = true
                            }
                            ++m
                        }
                        ++k
                    }
                    val iterator: Iterator<SpanConfig2> = sorted.iterator()
                    while (iterator.hasNext()) {
                        val spanConfig = iterator.next()
                        // durationMs is compared with targetKey, so it serves as the item key
                        // here; the dragged item itself is skipped.
                        if (spanConfig.durationMs == targetKey) {
                            continue
                        }
                        val count = spanConfig.count
                        val columns = spanConfig.columns
                        val rows = spanConfig.rows
                        val perRow = max(1, colCount)
                        val clamped = max(0, count)
                        val column = clamped % perRow
                        val row = clamped / perRow
                        val spanWidth = max(1, columns)
                        val spanHeight = max(1, rows)
                        val bounds = CropArea(
                            column,
                            row,
                            spanWidth,
                            spanHeight,
                            2
                        )
                        val left = bounds.left
                        val top = bounds.top
                        val right = bounds.right
                        val bottom = bounds.bottom
                        // A child keeps its cell only if it lies wholly inside the grid and clears
                        // the target on at least one side. Example: with the target at columns 2
                        // to 4 and rows 1 to 3, a 1x1 child at column 1, row 1 has right = 2,
                        // which is not past targetLeft, so it stays.
                        if ((left >= 0 && top >= 0 && right <= colCount && bottom <= rowCount) &&
                            (left >= targetRight || right <= targetLeft || top >= targetBottom || bottom <= targetTop)
                        ) {
                            // Clearing the target does not guarantee a free spot, because an
                            // earlier child in sorted order may already hold part of this area.
                            val availableArea = calculator.canPlace(bounds)
                            if (availableArea) {
                                calculator.place(bounds)
                                placements.add(
                                    PlacedItem(
                                        spanConfig.count,
                                        spanConfig.columns,
                                        spanConfig.rows,
                                        spanConfig.durationMs
                                    )
                                )
                            } else {
                                // Blocked by an earlier child, so this one joins the relocation
                                // pass.
                                displaced.add(spanConfig)
                            }
                        } else {
                            // Out of bounds or overlapping the target, so this one needs
                            // relocation.
                            displaced.add(spanConfig)
                        }
                    }
                    val unplaced: MutableList<SpanConfig2> = ArrayList()
                    val displacedIterator: Iterator<SpanConfig2> = displaced.iterator()
                    while (displacedIterator.hasNext()) {
                        val spanConfig = displacedIterator.next()
                        val spanWidth = max(1, spanConfig.columns)
                        val spanHeight = max(1, spanConfig.rows)
                        // Scan row by row for the first free area that fits
                        var found: CropArea? = null
                        var row = 0
                        search@ while (true) {
                            // The last row that still fits the child's height has been passed, so
                            // this child fits nowhere. A span taller than the grid fails at once.
                            if (row > occupancyRows - spanHeight) {
                                found = null
                                break
                            }
                            var column = 0
                            while (true) {
                                // Columns are scanned left to right within the row, so the first
                                // fit is the topmost, then leftmost, free area.
                                if (column <= occupancyColumns - spanWidth) {
                                    val candidate = CropArea(
                                        column,
                                        row,
                                        spanWidth,
                                        spanHeight,
                                        2
                                    )
                                    if (calculator.canPlace(candidate)) {
                                        found = candidate
                                        break@search
                                    }
                                    ++column
                                    continue
                                }
                                break
                            }
                            ++row
                        }
                        // Children without room are returned separately instead of being dropped.
                        if (found == null) {
                            unplaced.add(spanConfig)
                        } else {
                            // The found area is marked as occupied, so later displaced children
                            // cannot take it.
                            calculator.place(found)
                            val durationMs = spanConfig.durationMs
                            val foundLeft = max(0, found.left)
                            val foundTop = max(0, found.top)
                            placements.add(
                                PlacedItem(
                                    max(1, colCount) * foundTop + foundLeft,
                                    spanConfig.columns,
                                    spanConfig.rows,
                                    durationMs
                                )
                            )
                        }
                    }
                    // true marks a computed plan: all placements (the target first), then the
                    // children that could not be placed.
                    ObjectContainer(true, placements, unplaced)
                } else {
                    // A size that isMultiCell rejects yields an unsuccessful result with no
                    // placements.
                    val emptyList: List<*> = Collections.emptyList<Any>()
                    ObjectContainer(false, emptyList, emptyList)
                }
            }
            // The page container is passed along only when the grid's parent is a PageContainer;
            // otherwise null.
            val gridParent = grid.getParent()
            return SharedState(
                grid,
                hashMap,
                availabilityResult,
                if (gridParent is PageContainer) gridParent else null,
                2,
                false
            )
        }

        // Tells whether an i by i2 area anchored at the item's current cell lies inside its grid
        // page and overlaps no other child. Missing view, metadata, a grid parent or a valid size
        // all give false.
        @JvmStatic
        fun isAreaFree(item: Deletable?, i: Int, i2: Int): Boolean {
            if (item == null) return false
            if (item.getView() == null) return false
            if (item.getMetaData() == null) return false
            val view = item.getView()!!
            val viewParent = view.getParent()
            if (viewParent !is GridLayoutSpec || viewParent !is ViewGroup) return false
            val grid = viewParent
            val gridCol = grid.getGridCol()
            val gridRow = grid.getGridRow()
            if (gridCol <= 0 || gridRow <= 0 || i < 1 || i2 < 1) return false
            val index = item.getMetaData()!!.metaIndex
            // The anchor cell comes from the row-major index, as in computeGridPlacement. Example:
            // with 4 columns, index 5 is column 1, row 1.
            val point = Point(index % gridCol, index / gridCol)
            val x = point.x
            if (x < 0) return false
            val y = point.y
            if (y < 0) return false
            // Rejects areas that would run past the right or bottom grid edge. With 4 columns, a
            // width of 3 at column 2 fails because 2 + 3 > 4.
            if (x + i > gridCol) return false
            if (y + i2 > gridRow) return false
            // The candidate area spans columns x to right and rows y to bottom, with the right and
            // bottom edges exclusive.
            val right = max(1, i) + x
            val bottom = max(1, i2) + y
            val childCount = grid.getChildCount()
            var j = 0
            while (j < childCount) {
                val childAt = grid.getChildAt(j)
                // The item's own view is skipped, so its current span never blocks its own resize.
                if (childAt != view && childAt is Deletable) {
                    val metaData = childAt.getMetaData()
                    if (metaData != null) {
                        val childIndex = metaData.metaIndex
                        val childPoint = Point(childIndex % gridCol, childIndex / gridCol)
                        val x0 = childPoint.x
                        val y0 = childPoint.y
                        var spanX = floor(metaData.spanH.toDouble()).toInt()
                        spanX = max(1, spanX)
                        var spanY = floor(metaData.spanV.toDouble()).toInt()
                        spanY = max(1, spanY)
                        val childRight = x0 + max(1, spanX)
                        val childBottom = y0 + max(1, spanY)
                        // Standard rectangle overlap test with exclusive edges. Example: a 2x2
                        // area at (1,1) has right 3; a 1x1 child at (3,1) has x0 3, and 3 > 3 is
                        // false, so the two do not overlap.
                        if (x < childRight && right > x0 && y < childBottom && bottom > y0) {
                            return false
                        }
                    }
                }
                ++j
            }
            // Reached only when no other child overlaps the area.
            return true
        }

        // Returns 0 when the permission and its app op are both allowed and -1 when the permission
        // is denied or no package can be found. It returns -2 when the app op mode is anything but
        // allowed.
        @JvmStatic
        fun checkOpPermission(context: Context, s: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName = context.getPackageName()
            // The plain permission check comes first; a denial (-1) ends the check before any app
            // op is consulted.
            if (context.checkPermission(s, pid, uid) == -1) return -1
            val op = AppOpsUtils.permissionToOp(s)
            // A permission with no app op counts as granted once the plain check has passed.
            if (op == null) return 0
            // Falls back to the first package that the package manager lists for this uid.
            if (packageName == null) {
                val packages = context.getPackageManager().getPackagesForUid(uid)
                if (packages == null) return -1
                if (packages.size <= 0) return -1
                packageName = packages[0]
            }
            val myUid = Process.myUid()
            val ownPackageName = context.getPackageName()
            // uid and myUid both come from Process.myUid(), so the noting branch runs only when
            // the resolved package name differs from the context's own.
            val mode =
                if (myUid != uid || !Objects.equals(ownPackageName, packageName)) {
                    val appOpsManager = AppOpsUtils.getSystemServiceOf(
                        context,
                        AppOpsManager::class.java
                    )
                    AppOpsUtils.noteProxyOpQuiet(appOpsManager, op, packageName)
                } else {
                    // From API 29 the op is checked without noting it: first for the Binder
                    // calling uid with the resolved package.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOpsManager2 = AppOpsCompat.getAppOpsManager(context)
                        val callingUid = Binder.getCallingUid()
                        // A non-zero mode for the caller decides the result; otherwise the op is
                        // checked again for this process's uid and package.
                        val callingMode =
                            AppOpsCompat.checkOpNoThrow(appOpsManager2, op, callingUid, packageName)
                        if (callingMode != 0) callingMode else AppOpsCompat.checkOpNoThrow(
                            appOpsManager2,
                            op,
                            uid,
                            AppOpsCompat.getPackageName(context)
                        )
                    } else {
                        val appOpsManager3 = AppOpsUtils.getSystemServiceOf(
                            context,
                            AppOpsManager::class.java
                        )
                        AppOpsUtils.noteProxyOpQuiet(appOpsManager3, op, packageName)
                    }
                }
            // Any mode other than 0 maps to -2, so modes such as ignored, errored or default all
            // read as app-op denial.
            return if (mode != 0) -2 else 0
        }

        // Validates a component list: it indexes providers by interface, links each component to
        // the providers of its injected dependencies, and then counts nodes by repeatedly removing
        // those with no remaining dependents. If the count falls short of the list size, it throws
        // DependencyCycleException listing the nodes still linked in both directions.
        @JvmStatic
        fun validateComponents(list: ArrayList<ComponentDefinition>) {
            val hashMap: MutableMap<DependencyKey, HashSet<ComponentNode>> =
                HashMap<DependencyKey, HashSet<ComponentNode>>(list.size)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val component = iterator.next()
                val node = ComponentNode(component)
                val interfaceIterator = component.interfaces.iterator()
                while (interfaceIterator.hasNext()) {
                    val anInterface = interfaceIterator.next()
                    // The key's second part is true for every component type except 0, so type-0
                    // providers and the others of the same interface fall into separate sets.
                    val isValue = component.componentType == 0
                    val key = DependencyKey(anInterface, !isValue)
                    if (!hashMap.containsKey(key)) {
                        hashMap[key] = HashSet<ComponentNode>()
                    }
                    val set = hashMap.get(key)
                    // A second provider is rejected only when the current component is type 0;
                    // other types may share a key freely.
                    if (set!!.isNotEmpty() && isValue) {
                        ErrorFormats.reportIllegal(anInterface, ".", "Multiple components provide ")
                        return
                    }
                    set.add(node)
                }
            }
            // Builds edges in both directions: dependencies point to providers, and dependents
            // point back to consumers.
            val valuesIterator = hashMap.values.iterator()
            while (valuesIterator.hasNext()) {
                val nodeIterator = valuesIterator.next().iterator()
                while (nodeIterator.hasNext()) {
                    val node = nodeIterator.next()
                    val dependencyIterator = node.definition.dependencies.iterator()
                    while (dependencyIterator.hasNext()) {
                        val dependency = dependencyIterator.next() as ComponentDependency
                        // Only dependencies of kind 0 (injection) become graph edges. A dependency
                        // with no registered provider adds no edge.
                        if (dependency.injection != 0) continue
                        val key = DependencyKey(dependency.target, dependency.type == 2)
                        if (hashMap[key] == null) continue
                        val providerIterator = hashMap.get(key)!!.iterator()
                        while (providerIterator.hasNext()) {
                            val provider = providerIterator.next()!!
                            node!!.dependencies.add(provider)
                            provider.dependents.add(node)
                        }
                    }
                }
            }
            // A component that provides several interfaces is one shared node, so the set removes
            // those repeats.
            val allNodes: HashSet<ComponentNode> = HashSet<ComponentNode>()
            val setsIterator = hashMap.values.iterator()
            while (setsIterator.hasNext()) {
                allNodes.addAll(setsIterator.next())
            }
            // Roots are nodes that nothing depends on; these can be removed first.
            val roots: HashSet<ComponentNode> = HashSet<ComponentNode>()
            val allIterator = allNodes.iterator()
            while (allIterator.hasNext()) {
                val node = allIterator.next()!!
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            // Counts removed nodes. Example: if A depends on B and B on A, both have dependents,
            // no root exists, and n stays 0.
            var n = 0
            while (roots.isNotEmpty()) {
                val rootIterator = roots.iterator()
                val root = rootIterator.next()!!
                // Removing a root takes it out of its providers' dependents, which can free those
                // providers to become roots.
                roots.remove(root)
                n = (n + 1)
                val dependencyIterator = root.dependencies.iterator()
                while (dependencyIterator.hasNext()) {
                    val dependency = dependencyIterator.next()!!
                    dependency.dependents.remove(root)
                    // This mutates the nodes, so after the loop only nodes on or below a cycle
                    // still have dependents.
                    if (dependency.dependents.isEmpty()) roots.add(dependency)
                }
            }
            // When every listed component has been removed, the graph has no cycle.
            if (n == list.size) return
            val cycle: ArrayList<ComponentDefinition> = ArrayList<ComponentDefinition>()
            val remainingIterator = allNodes.iterator()
            while (remainingIterator.hasNext()) {
                val node = remainingIterator.next()!!
                // Nodes with both dependents and dependencies left are the ones reported as the
                // cycle.
                if (node.dependents.isEmpty()) continue
                if (node.dependencies.isEmpty()) continue
                cycle.add(node.definition)
            }
            throw DependencyCycleException(
                "Dependency cycle detected: " + Arrays.toString(
                    cycle.toTypedArray<ComponentDefinition>()
                ),
                1
            )
        }

        // Parses a media type string into its lowercase type and a flat array of parameter names
        // and values. A string whose leading part does not match the type pattern is reported to
        // ErrorReporter, and the method returns null.
        @JvmStatic
        fun parseMediaType(s: String): MediaType? {
            val matcher = MediaType.TYPE_PATTERN.matcher(s)
            // lookingAt only needs the type and subtype at the start; the rest is consumed as
            // parameters.
            if (!matcher.lookingAt()) {
                ErrorReporter.failWith(s, "\"", "No subtype found for: \"")
                return null
            }
            // The lowercase type keeps Locale.US, so the result does not depend on the device
            // locale.
            val s2 = matcher.group(1)!!.lowercase(Locale.US)
            matcher.group(2)!!.lowercase(Locale.US)
            val arrayList = ArrayList<String?>()
            val parameterMatcher = MediaType.PARAMETER_PATTERN.matcher(s)
            // Parsing resumes where the previous match ended, so every character after the type
            // must belong to some parameter match.
            var k = matcher.end()
            while (k < s.length) {
                // Restricting the region makes lookingAt anchor at position k rather than at the
                // start of the string.
                parameterMatcher.region(k, s.length)
                if (!parameterMatcher.lookingAt()) {
                    val message =
                        "Parameter is not formatted correctly: \"" + s.substring(k) + "\" for: \"" + s + "\""
                    throw IllegalArgumentException(message)
                }
                // A match with no name group advances the position without adding a parameter.
                val s3 = parameterMatcher.group(1)
                if (s3 != null) {
                    var group = parameterMatcher.group(2)
                    // Group 2 holds one value form and group 3 the other. A group-2 value wrapped
                    // in single quotes and longer than two characters has its quotes removed, so
                    // 'abc' becomes abc.
                    if (group == null) {
                        group = parameterMatcher.group(3)
                    } else if (group.startsWith("'") && group.endsWith("'") && group.length > 2) {
                        group = group.substring(1, group.length - 1)
                    }
                    // Names and values alternate in the list, so index 2n is a name and index 2n+1
                    // is its value.
                    arrayList.add(s3)
                    arrayList.add(group)
                }
                k = parameterMatcher.end()
            }
            // The original string is kept unchanged alongside the parsed parts.
            return MediaType(s, s2, arrayList.toTypedArray())
        }

        // Returns the process-wide ResolvedFlags, loading them on the first call. b is the version
        // passed to ResolvedFlags.resolve and pinned for later calls; z only chooses the "API" or
        // "Impl" label of the log line, and z2 is passed on to resolve.
        @JvmStatic
        fun getHttpFlags2(
            context: Context,
            b: String,
            z: Boolean,
            z2: Boolean
        ): ResolvedFlags? {
            // The lock makes the version check and the one-time load atomic, so concurrent first
            // calls load only once.
            synchronized(lock) {
                // Once a version is recorded, every later call must pass the same one, even if the
                // earlier load failed.
                if (CommonUtils3.flagsVersion != null && b != CommonUtils3.flagsVersion) {
                    throw IllegalStateException("getHttpFlags() called multiple times with different versions")
                }
                if (CommonUtils3.httpFlags == null) {
                    // The version is recorded before loading, so a failed load still pins it and a
                    // retry with the same version loads again.
                    CommonUtils3.flagsVersion = b
                    SafeTrace.beginSection("HttpFlagsLoader#getHttpFlags loading flags")
                    try {
                        // Apps opt out through the manifest metadata flag
                        // "android.net.http.ReadHttpFlags"; it defaults to true when absent.
                        val readHttpFlags = ClampUtils.getMetaData(context)
                            .getBoolean("android.net.http.ReadHttpFlags", true)
                        val loadedFlags =
                            if (!readHttpFlags) null else loadFlagsFromProvider(context)
                        // With no provider file or reading disabled, flags are built from an empty
                        // proto, so callers still get non-null ResolvedFlags.
                        CommonUtils3.httpFlags = ResolvedFlags.resolve(
                            loadedFlags ?: Flags.newBuilder().build(),
                            context.getPackageName(),
                            b,
                            z2
                        )
                        // The log line is written only when the "Cronet_log_me" flag is present in
                        // the resolved set.
                        val flagValue = Collections.unmodifiableMap(
                            CommonUtils3.httpFlags!!.flags()
                        ).get("Cronet_log_me") as ResolvedFlags.Value?
                        if (flagValue != null) {
                            val s = if (z) "API" else "Impl"
                            // getStringValue checks that the flag holds a string before reading it.
                            Log.i(
                                "HttpFlagsLoader",
                                "HTTP flags log line (" + s + "): " + (flagValue.stringValue as String?)
                            )
                        }
                    } finally {
                        // Closes the trace section opened above, on both the success path and the
                        // exception path.
                        Trace.endSection()
                    }
                }
                // Returns the cache on every call, loaded or not; after a successful load this is
                // the same object each time.
                return CommonUtils3.httpFlags
            }
        }

        // Returns the item's draggable info, creating and storing it on first use, after
        // refreshing it with the view's current screen position. The item must also be a
        // SavableView and have a view, or the cast or the !! throws.
        @JvmStatic
        fun saveDraggableState(item: DraggableItem): Parcelable {
            val savable = item as SavableView
            var draggableInfo = item.getDraggableInfo()
            if (draggableInfo == null) {
                draggableInfo = savable.saveState()
                // restoreState is the item's draggable-info setter (its delegate's setDraggableInfo).
                item.restoreState(draggableInfo)
            }
            // The location is rewritten on every call, so reused info always carries the current
            // position.
            saveViewLocation(item.getView()!!, draggableInfo)
            return draggableInfo
        }

        /**
         * Query which APK provides HTTP flags on this host system, if any.
         *
         * @return The application info of the provider package, or null if no provider package is found
         */
        @JvmStatic
        fun getProviderApplicationInfo(context: Context): ApplicationInfo? {
            // Opens a trace section that the finally block closes, even on the early return.
            SafeTrace.beginSection("HttpFlagsLoader#getProviderApplicationInfo")
            try {
                // MATCH_SYSTEM_ONLY limits the lookup to system packages, so a user-installed app
                // cannot act as the flags provider.
                val resolveInfo: ResolveInfo? = context.getPackageManager().resolveService(
                    Intent("android.net.http.FLAGS_FILE_PROVIDER"), PackageManager.MATCH_SYSTEM_ONLY
                )
                if (resolveInfo == null) {
                    Log.i(
                        "HttpFlagsLoader",
                        "Unable to resolve the HTTP flags file provider package. This is expected if the host system is not set up to provide HTTP flags."
                    )
                    return null
                }
                return resolveInfo.serviceInfo.applicationInfo
            } finally {
                Trace.endSection()
            }
        }

        // Maps a single-bit type value 2^k, from 1 to 256, to k. For example, 16 gives 4 and 256
        // gives 8.
        @JvmStatic
        fun typeToIndex(i: Int): Int {
            when (i) {
                1 -> return 0
                2 -> return 1
                4 -> return 2
                8 -> return 3
                16 -> return 4
                32 -> return 5
                64 -> return 6
                128 -> return 7
                256 -> return 8
                else -> {}
            }
            // Any value that is not one of those nine powers of two is reported, and 0 is returned
            // if the report returns.
            Checks.report(ConcatHelpers.concatIntString(i, "type needs to be >= FIRST and <= LAST, type="))
            return 0
        }

        @JvmStatic
        fun hashAlgorithmName(kind: DigestAlgorithm): String? {
            // The mapping follows DigestAlgorithm's declaration order, so reordering its constants
            // changes the algorithm chosen.
            when (kind.ordinal) {
                0 -> return "SHA-1"
                1 -> return "SHA-224"
                2 -> return "SHA-256"
                3 -> return "SHA-384"
                4 -> return "SHA-512"
                else -> {}
            }
            // Any ordinal past 4 is reported to AppLogger.fail, and null is returned if that call
            // returns.
            AppLogger.fail("Unsupported hash $kind")
            return null
        }

        // Suspends until each job in the list completes, one after another in list order. A null
        // list or null element throws, and a non-Job element fails the cast.
        @JvmStatic
        suspend fun invokeAllSuspending(jobs: List<*>?) {
            val iterator = jobs!!.iterator()
            while (true) {
                val next =
                    if (!iterator.hasNext()) return else iterator.next()
                // join waits for completion without rethrowing the job's own failure; it throws
                // only if the caller is cancelled.
                val job = next as kotlinx.coroutines.Job?
                job!!.join()
            }
        }

        // Reads the provider package's flags file. A missing provider, a missing file or any
        // runtime failure yields null, so the caller falls back to empty flags.
        @JvmStatic
        fun loadFlagsFromProvider(context: Context): Flags? {
            try {
                val applicationInfo = getProviderApplicationInfo(context)
                if (applicationInfo != null) {
                    // The file is expected at
                    // <deviceProtectedDataDir>/app_httpflags/flags.binarypb of the provider
                    // package.
                    val flagsFile = File(
                        File(
                            File(applicationInfo.deviceProtectedDataDir),
                            "app_httpflags"
                        ), "flags.binarypb"
                    )
                    flagsFile.getAbsolutePath()
                    val httpFlagsProto = loadFlagsFile(flagsFile)
                    if (httpFlagsProto != null) {
                        httpFlagsProto.toString()
                        return httpFlagsProto
                    }
                }
                return null
            } catch (e: RuntimeException) {
                // This also catches the RuntimeException that loadFlagsFile throws on read errors,
                // turning them into a logged null.
                Log.i("HttpFlagsLoader", "Unable to load HTTP flags file", e)
                return null
            }
        }

        // Parses the flags proto from a file. A missing file gives null with an info log; any
        // other I/O error is rethrown as RuntimeException.
        @JvmStatic
        fun loadFlagsFile(file: File): Flags? {
            SafeTrace.beginSection("HttpFlagsLoader#loadFlagsFile")
            try {
                return try {
                    // use closes the stream whether parsing succeeds or throws.
                    FileInputStream(file).use { fis ->
                        Flags.parseFrom(fis)
                    }
                } catch (e: FileNotFoundException) {
                    // A missing file is treated as the normal state when the host has the feature
                    // turned off.
                    Log.i(
                        "HttpFlagsLoader",
                        "HTTP flags file `" + file.getPath() + "` is missing. This is expected if HTTP flags functionality is currently disabled in the host system."
                    )
                    null
                } catch (io: IOException) {
                    // Wrapping the error lets loadFlagsFromProvider handle it with its
                    // RuntimeException catch.
                    throw RuntimeException("Unable to read HTTP flags file", io)
                }
            } finally {
                Trace.endSection()
            }
        }

        // Compresses a value smoothly toward the limit 0.6 * f2, keeping its sign; softClipInverse
        // undoes it. Zero input or a non-positive f2 gives 0.
        @JvmStatic
        fun softClip(f: Float, f2: Float): Float {
            return if (f == 0f) {
                0.0f
            } else if (f2 <= 0.0f) {
                0.0f
            } else {
                val n = abs(f.toDouble()).toFloat()
                val signum = Math.signum(f)
                // Worked example: with f2 = 10, the limit is 6. For f = 6, 1 / (1 + 0.382) =
                // 0.7236, so the result is (1 - 0.7236) * 6 = 1.658. Large inputs approach 6 but
                // never reach it.
                val f5 = if (f2 <= 0.0f) 0.0f else f2 * 0.6f
                if (f5 <= 0.0f) return 0.0f
                (1.0f - 1.0f / (1.0f + 0.382f * (n / f5))) * signum * f5
            }
        }

        // Inverts softClip for the same f2, so softClipInverse(1.658, 10) gives back about 6.
        @JvmStatic
        fun softClipInverse(f: Float, f2: Float): Float {
            return if (f == 0f) {
                0.0f
            } else if (f2 <= 0.0f) {
                0.0f
            } else {
                val f5 = if (f2 <= 0.0f) 0.0f else f2 * 0.6f
                if (f5 <= 0.0f) return 0.0f
                val n = Math.signum(f)
                // The magnitude is capped just below the limit, so 1 - n2 / f5 stays positive and
                // the division below cannot blow up. With f2 = 10 the largest output is about 999
                // * 15.7.
                val n2 = min(abs(f.toDouble()).toFloat(), 0.999f * f5)
                // With f2 = 10, n3 = 6 / 0.382 = 15.71. For 1.658, 1 / (1 - 0.2764) - 1 = 0.382,
                // and 0.382 * 15.71 = 6.
                val n3 = f5 / 0.382f
                (1.0f / (1.0f - n2 / f5) - 1.0f) * n3 * n
            }
        }

        // Writes the view's content origin on screen into the parcelable: the screen position plus
        // the top and left padding. For a BadgeView, the bounds offset is added as well.
        @JvmStatic
        fun saveViewLocation(view: View, parcelable: Parcelable) {
            // The parcelable must be a ParcelableState4 whose state is a BitmapParcelable.
            val location = (parcelable as ParcelableState4).state as BitmapParcelable
            if (view is BadgeView) {
                val badgeView = view
                val array = IntArray(2)
                view.getLocationOnScreen(array)
                val bounds = badgeView.getBounds()
                // Empty bounds add no offset, so the position falls back to the view origin plus
                // padding.
                val f = if (bounds.isEmpty) 0.0f else bounds.left.toFloat()
                location.x = badgeView.getValidPaddingHorizontal() + array[0].toFloat() + f
                val array2 = IntArray(2)
                view.getLocationOnScreen(array2)
                val bounds2 = badgeView.getBounds()
                val f2 = if (bounds2.isEmpty) 0.0f else bounds2.top.toFloat()
                location.y = badgeView.getPaddingTop() + array2[1] + f2
            } else {
                // Other views use ViewUtils.getScreenPosition as their origin.
                val array3 = ViewUtils.getScreenPosition(view)
                location.x = (view.getPaddingLeft() + array3[0]).toFloat()
                location.y = (view.getPaddingTop() + array3[1]).toFloat()
            }
        }

        // Classifies the packages with token s, then hands the category map (or null) and a result
        // logger to sharedState. Failures are turned into codes instead of escaping to the caller.
        @JvmStatic
        fun loadWithCallback(list: List<String?>?, s: String?, sharedState: SharedState?) {
            var logger2: Logger2 = Logger2.DEFAULT
            var map: LinkedHashMap<*, *>?
            try {
                // The classify call (s is the App Check token); an HTTP failure throws
                // ClassifyException with the status code and body.
                map = LauncherUtils5.classifyPackages(s!!, list!!)
            } catch (e: Exception) {
                // HTTP errors get a code from serverLogger, I/O failures get 4 and everything else
                // gets 7. Null s or list throws NullPointerException inside the try, so it also
                // ends up as 7.
                if (e is ClassifyException) {
                    logger2 = serverLogger(e)
                } else if (e is IOException) {
                    logger2 = Logger2(4)
                } else {
                    logger2 = Logger2(7)
                }
                map = null
            }
            // sharedState is outside the try, so a null one throws here instead of being coded.
            sharedState!!.updateCategories(map, logger2)
        }

        // Builds or updates the layout params that place an entity at its grid cell with its
        // spans. gridCol must be positive, or the index arithmetic throws ArithmeticException.
        @JvmStatic
        fun fillLayoutParams(
            entity: LauncherItemEntity,
            spec: GridLayoutSpec,
            params: DualAnchorLayoutParams?
        ): DualAnchorLayoutParams {
            val n = entity.metaIndex
            val gridCol = spec.getGridCol()
            // Row-major decoding as in isAreaFree: with 4 columns, index 9 is column 1, row 2.
            val point = Point(n % gridCol, n / gridCol)
            // Spans are truncated to whole cells and clamped to the grid size, so a horizontal
            // span of 6 on a 4-column grid becomes 4.
            val spanX =
                LayoutUtils.clamp(entity.spanH.toInt(), 0, spec.getGridCol())
            val spanY =
                LayoutUtils.clamp(entity.spanV.toInt(), 0, spec.getGridRow())
            // A non-positive span is reported, but the params are still built with it.
            if (spanX <= 0 || spanY <= 0) {
                ViewHelper.reportIssue("span should not be 0 or less")
            }
            // New params use -2 (WRAP_CONTENT) for both sizes and a weight of 1.0.
            if (params == null) {
                return DualAnchorLayoutParams(
                    -2,
                    -2,
                    GridCell.create(point.x, 1.0f, spanX),
                    GridCell.create(point.y, 1.0f, spanY)
                )
            }
            // Existing params are updated in place: the start anchor takes the column and
            // horizontal span, and the end anchor takes the row and vertical span.
            val startAnchor = params.startAnchor
            startAnchor.rows = point.x
            startAnchor.columns = spanX
            val endAnchor = params.endAnchor
            endAnchor.rows = point.y
            endAnchor.columns = spanY
            return params
        }

        // Maps a classify HTTP error to a result code: 3 for an auth rejection whose body mentions
        // App Check, 5 for a server error and 6 for everything else.
        private fun serverLogger(httpException: ClassifyException): Logger2 {
            val httpStatusCode = httpException.code
            // For 401 or 403, the body is matched case-insensitively against the two App Check
            // markers.
            if (httpStatusCode == 401 || httpStatusCode == 403) {
                val errorMessage = httpException.body
                if (errorMessage != null) {
                    val lowerCase = errorMessage.lowercase(Locale.getDefault())
                    if (lowerCase.contains("app_check_rejected") || lowerCase.contains("app_check_required")) {
                        return Logger2(3)
                    }
                }
            }
            // A 401 or 403 without a marker, or with a null body, falls through and gives 6 rather
            // than 3.
            if (httpStatusCode >= 500) {
                return Logger2(5)
            }
            return Logger2(6)
        }

        // The item's id when it has a positive one, otherwise its identity hash
        private fun itemKey(item: Deletable): Long {
            val metaData = item.getMetaData()
            var n: Long = 0
            if (metaData != null) n = metaData.id
            return if (metaData == null || n <= 0L) System.identityHashCode(item).toLong() else n
        }

        // Scrambles an int by a multiply, a left rotation by 15 and a second multiply. Doing the
        // math in Long and truncating gives the same wraparound as Int math; 0 maps to 0.
        @JvmStatic
        fun hashInt(i: Int): Int {
            var hash = (i.toLong() * -862048943L).toInt()
            hash = (Integer.rotateLeft(hash, 15).toLong() * 461845907L).toInt()
            return hash
        }

        @JvmStatic
        fun loadExtensionRegistry(): LazyInstance? {
            // The loader class is looked up through this class's own class loader, and the true
            // argument initializes it while loading.
            val classLoader = CommonUtils3::class.java.getClassLoader()
            val loaderClass: Class<*>? = try {
                Class.forName(
                    "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader",
                    true,
                    classLoader
                )
            } catch (e: ClassNotFoundException) {
                null
            }
            if (loaderClass != null) {
                try {
                    if (loaderClass.getConstructor().newInstance() != null) {
                        throw ClassCastException()
                    }
                } catch (e: ReflectiveOperationException) {
                    throw IllegalStateException(e)
                }
                throw NullPointerException()
            }
            val iterator: Iterator<CommonUtils3?> = try {
                Arrays.asList<CommonUtils3>().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            val arrayList = ArrayList<Any>()
            while (iterator.hasNext()) {
                try {
                    if (iterator.next() != null) {
                        throw ClassCastException()
                    }
                } catch (e: ServiceConfigurationError) {
                    // The loader's own class names the logger; the loader lives here.
                    Logger.getLogger(CommonUtils3::class.java.getName())
                        .logp(
                            Level.SEVERE,
                            "com.google.protobuf.GeneratedExtensionRegistryLoader",
                            "load",
                            "Unable to load " + LazyInstance::class.java.getSimpleName(),
                            e
                        )
                    continue
                }
                throw NullPointerException()
            }
            // One registry is returned as is, and none yields null.
            if (arrayList.size == 1) {
                return arrayList.get(0) as LazyInstance
            }
            if (arrayList.size == 0) {
                return null
            }
            // Several registries would be merged through LazyInstance's static
            // combine(Collection), which is found and called by reflection; reflection failures
            // become IllegalStateException.
            try {
                return LazyInstance::class.java.getMethod(
                    "combine",
                    *arrayOf<Class<*>>(MutableCollection::class.java)
                )
                    .invoke(null, arrayList) as LazyInstance
            } catch (ex: ReflectiveOperationException) {
                throw IllegalStateException(ex)
            }
        }

        // Monitor guarding httpFlags and flagsVersion in getHttpFlags2.
        @JvmField
        val lock = Any()

        @JvmField
        val defaultInstance: ObjectFactory = ObjectFactory(17)

        // Reserved full-length names that line up by index with abbreviatedReservedNames; both
        // arrays hold 15 entries.
        @JvmField
        val reservedUserPropertyNames: Array<String> = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )

        // Short forms of the names at the same index; "_sno" and "_sid" each appear twice, once
        // for the ga_session name and once for the plain session name.
        @JvmField
        val abbreviatedReservedNames: Array<String> = arrayOf(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"
        )
    }
}
