package com.talbeza.adlime.exchange.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
    /**
     * 指定された名前の子ノードを 1 つ見つける
     *
     * @param node （必須）
     * @param nodeName （必須）
     * @return 複数見つかった場合は最初の1 つだけ
     */
    public static Node findChild(Node node, String nodeName) {
        return findChild(node, nodeName, null, null);
    }

    /**
     * 指定された名前の子ノードを 1 つ見つける
     *
     * @param node （必須）
     * @param nodeName （必須）
     * @param attributeName nodeName の子ノードのうち、この名前、かつ
     * @param attributeValues nodeName の子ノードのうち、この値の属性を持つ
     * @return 複数見つかった場合は最初の1 つだけ
     */
    public static Node findChild(Node node, String nodeName, String attributeName, List<String> attributeValues) {
        // Returns null both for null arguments and when nothing matches.
        if (node == null || nodeName == null) return null;

        final List<Node> children = findChildren(node, nodeName, attributeName, attributeValues);
        if (children == null || children.isEmpty()) return null;

        return children.get(0);
    }

    /**
     * 指定された名前の子ノードをすべて列挙する
     *
     * @param node （必須）
     * @param nodeName （必須）
     * @return 該当するすべてのノード。なければゼロ個
     */
    public static List<Node> findChildren(Node node, String nodeName) {
        return findChildren(node, nodeName, null, null);
    }

    /**
     * 指定された名前の子ノードをすべて列挙する
     *
     * @param node （必須）
     * @param nodeName （必須）
     * @param attributeName nodeName の子ノードのうち、この名前、かつ
     * @param attributeValues nodeName の子ノードのうち、この値の属性を持つ
     * @return 該当するすべてのノード。なければゼロ個
     */
    public static List<Node> findChildren(Node node, String nodeName, String attributeName, List<String> attributeValues) {
        // Null arguments give null, not an empty list, so callers must check for both. Names are
        // compared exactly against getNodeName, including any namespace prefix and letter case.
        // Only direct children are searched, never grandchildren.
        if (node == null || nodeName == null) return null;

        List<Node> nl = new ArrayList<>();
        final NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            if (child.getNodeName().equals(nodeName)) {
                // 属性で絞り込む
                if (attributeMatches(child, attributeName, attributeValues)) {
                    nl.add(child);
                }
            }
        }
        return nl;
    }

    /**
     * ロカールパート（namespace部分を除いたもの）ではなく、Qualified Name（namespace
     * prefix:local-part）でチェックするので注意。
     *
     * @param attributeName 省略した場合、無条件に一致することにする
     * @param attributeValuesList 複数指定された場合はその中いずれかに一致すればオーケー
     */
    public static boolean attributeMatches(Node node, String attributeName, List<String> attributeValuesList) {
        // 指定されていない場合は無条件にマッチすることにする
        if (attributeName == null || attributeValuesList == null) return true;

        // A node without attributes never matches, and neither does an absent attribute. The value
        // must equal one list entry exactly.
        final NamedNodeMap attributes = node.getAttributes();
        if (attributes != null) {
            final Node n = attributes.getNamedItem(attributeName);
            if (n != null) {
                final String value = n.getNodeValue();
                if (attributeValuesList.contains(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * エレメントの value を取得する前提
     * （例：<Impression>http://...</Impression> みたいな）
     */
    public static String getText(Node node) {
        // Only the first child is read, so "<a>x<b/>y</a>" gives "x", trimmed. The result is null
        // when there is no first child or it has no node value, as with an element child.
        if (node != null && node.getFirstChild() != null && node.getFirstChild().getNodeValue() != null) {
            return node.getFirstChild().getNodeValue().trim();
        }
        return null;
    }

    public static Integer getIntAttribute(Node node, String attributeName) {
        if (node == null || attributeName == null) return null;

        Integer value = null;
        try {
            // Integer.parseInt also throws NumberFormatException on null, so a missing attribute
            // and a non-numeric value both yield null. "12" gives 12, but " 12" gives null.
            value = Integer.parseInt(getAttribute(node, attributeName));
        } catch (NumberFormatException e) {
        }
        return value;
    }

    /**
     * ロカールパート（namespace部分を除いたもの）ではなく、Qualified Name（namespace
     * prefix:local-part）で取得するので注意。
     *
     * @param node （必須）
     * @param attributeName （必須）
     * @return 該当する属性値。なければ null
     */
    public static String getAttribute(Node node, String attributeName) {
        if (node == null || attributeName == null) return null;

        final NamedNodeMap attributes = node.getAttributes();
        final Node n = attributes.getNamedItem(attributeName);
        if (n != null) {
            return n.getNodeValue();
        } else {
            return null;
        }
    }
}
