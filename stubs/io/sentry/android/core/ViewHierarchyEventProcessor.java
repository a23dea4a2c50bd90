// Stand-in for the crash reporter's Android view-hierarchy processor (the Android part is served only as an AAR): a
// view and its descendants as view-hierarchy nodes.
package io.sentry.android.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import io.sentry.internal.viewhierarchy.ViewHierarchyExporter;
import io.sentry.protocol.ViewHierarchyNode;

public final class ViewHierarchyEventProcessor {
    private ViewHierarchyEventProcessor() {
    }

    public static ViewHierarchyNode viewToNode(View view) {
        ViewHierarchyNode node = new ViewHierarchyNode();
        node.setType(view.getClass().getCanonicalName());
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                node.setIdentifier(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        node.setX((double) view.getX());
        node.setY((double) view.getY());
        node.setWidth((double) view.getWidth());
        node.setHeight((double) view.getHeight());
        node.setAlpha((double) view.getAlpha());
        int visibility = view.getVisibility();
        node.setVisibility(visibility == View.VISIBLE ? "visible" : visibility == View.INVISIBLE ? "invisible" : "gone");
        return node;
    }

    /** Adds the children of a ViewGroup below its node; a child that an exporter takes is left to it. */
    public static void addChildren(View view, ViewHierarchyNode parent, List<?> exporters) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        List<ViewHierarchyNode> children = new ArrayList<>(group.getChildCount());
        outer:
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            for (Object exporter : exporters) {
                if (((ViewHierarchyExporter) exporter).export(parent, child)) continue outer;
            }
            ViewHierarchyNode node = viewToNode(child);
            children.add(node);
            addChildren(child, node, exporters);
        }
        parent.setChildren(children);
    }
}
