/*
 * Turns a flat list of FileBean rows into linked ClerkIdInfo nodes, returns them in depth-first
 * order, and selects the nodes to show. getSortedNodes converts the rows, links each child to its
 * parent by matching pId to id, then walks every root recursively, forcing expansion on levels up
 * to defaultExpandLevel; filterVisibleNodes then keeps the roots and the nodes whose parent is
 * expanded.
 */
package com.prisanor.FeiNuoAgent.utils;

import com.prisanor.FeiNuoAgent.utils.tree.ClerkIdInfo;
import com.prisanor.FeiNuoAgent.utils.tree.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the clerk tree from FileBean rows: links parents and children, orders the nodes depth
 * first, and picks the nodes that are visible.
 */
public class TreeHelper {

    /**
     * 转换并排序（深度优先），层级不超过 defaultExpandLevel 的节点展开
     */
    public static <T> List<ClerkIdInfo> getSortedNodes(List<T> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        List<ClerkIdInfo> result = new ArrayList<>();
        // Every element of datas must be a FileBean; any other type throws ClassCastException in
        // the cast.
        List<ClerkIdInfo> nodes = convertDatas2Nodes(datas);
        for (ClerkIdInfo node : nodes) {
            // Only roots start a walk; each node reached from a root is added once by the
            // recursion below.
            if (node.isRoot()) {
                // Roots are level 1, so defaultExpandLevel 1 expands only roots and 0 expands
                // nothing beyond each bean's own flag.
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /**
     * 可见节点：根节点，或父节点已展开的节点
     */
    public static List<ClerkIdInfo> filterVisibleNodes(List<ClerkIdInfo> nodes) {
        List<ClerkIdInfo> result = new ArrayList<>();
        for (ClerkIdInfo node : nodes) {
            // The input order is kept, so the depth-first order from getSortedNodes carries
            // through.
            if (node.isRoot() || node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    private static <T> List<ClerkIdInfo> convertDatas2Nodes(List<T> datas) {
        List<ClerkIdInfo> nodes = new ArrayList<>();
        for (T t : datas) {
            FileBean bean = (FileBean) t;
            ClerkIdInfo node = new ClerkIdInfo(bean.getId(), bean.getpId(), bean.getName());
            node.setExpand(bean.isExpand());
            // Icon 0 marks a shown node and -1 a hidden one.
            node.setIcon(bean.isShow() ? 0 : -1);
            node.setRole(bean.getType());
            node.setHead(bean.getImg());
            node.setContent(bean.getContent());
            node.setTel(bean.getTel());
            node.setPidEnd(bean.isPidEnd());
            nodes.add(node);
        }
        // Pairs every node with every other, so linking costs n² comparisons; children keep the
        // order of the input list.
        for (ClerkIdInfo parent : nodes) {
            for (ClerkIdInfo child : nodes) {
                // The identity check keeps a node whose pId equals its own id from becoming its
                // own child.
                if (child != parent && child.getpId() == parent.getId()) {
                    parent.getChildren().add(child);
                    child.setParent(parent);
                }
            }
        }
        return nodes;
    }

    private static void addNode(List<ClerkIdInfo> result, ClerkIdInfo node, int defaultExpandLevel, int currentLevel) {
        result.add(node);
        // Expansion is only ever switched on here; a bean already marked expanded stays expanded
        // at any depth.
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (ClerkIdInfo child : node.getChildren()) {
            // Children sit one level deeper: with defaultExpandLevel 2, roots and their children
            // expand, grandchildren keep their bean flag.
            addNode(result, child, defaultExpandLevel, currentLevel + 1);
        }
    }
}
