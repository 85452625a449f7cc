package unnamed;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * One command of SVG path data (M, L, C, A, Z, ...) with its numbers.
 */
public final class PathNode {
    public char type;
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /** Adds the commands to path; the drawing itself is androidx's PathParser. */
    public static void nodesToPath(PathNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathNode node : nodes) {
            data.append(node.type);
            for (float value : node.params) {
                data.append(' ').append(value);
            }
            data.append(' ');
        }
        PathParser.PathDataNode[] parsed = PathParser.createNodesFromPathData(data.toString());
        if (parsed != null) {
            PathParser.PathDataNode.nodesToPath(parsed, path);
        }
    }
}
