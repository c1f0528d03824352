package ai.cynobex.mobile.shared.ui.screens.graph

/** Orders projected nodes by descending depth. */
private class DepthDescendingComparator : Comparator<ProjectedNode> {
    /**
     * The arguments are swapped, so depth 5 sorts before depth 2.
     */
    override fun compare(a: ProjectedNode, b: ProjectedNode): Int =
        b.depth.compareTo(a.depth)
}
