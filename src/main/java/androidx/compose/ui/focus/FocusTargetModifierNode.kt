/*
 * Holds a focus state in G and reacts to node callbacks. C re-runs L and calls u0.f_2.b if G
 * changed, while J clears focus or runs M depending on G. K collects an n_2 from nodes chain by
 * chain, and L reads it under x0_2.a.
 */
package androidx.compose.ui.focus

import l1.i_2
import l1.l0_2
import l1.w0_2
import l1.x0_2
import l1.z_2

import r0.f_2

import u0.e
import u0.m_2
import u0.n_2
import u0.o_2
import u0.w_2

class FocusTargetModifierNode : f_2.c_2(), w0_2, k1.f_2 {

    var G: w_2 = w_2.Inactive

    override fun C() {
        val previousFocusState = G
        L()
        // Compared with the value saved before L, so u0.f_2.b runs only when G differs afterwards.
        if (previousFocusState != G) {
            u0.f_2.b(this)
        }
    }

    override fun J() {
        when (G) {
            w_2.Active, w_2.Captured -> i_2.f(this).focusOwner.l(true)
            // ActiveParent needs both the M pass and an explicit reset to Inactive; the Active and
            // Captured branch only calls l(true).
            w_2.ActiveParent -> {
                M()
                G = w_2.Inactive
            }
            w_2.Inactive -> M()
        }
    }

    /**
     * Walks up the ancestor nodes and lets each properties node fill in the result,
     * stopping at the first node of kind 0x400.
     */
    fun K(): n_2 {
        val focusProperties = n_2()
        check(w.F)
        var node: f_2.c_2? = w.z
        var layoutNode: z_2? = i_2.e(this)
        while (layoutNode != null) {
            // A z_2 whose W.e.y shares no bit with 0xc00 is passed over without walking its nodes.
            if (layoutNode.W.e.y and 0xc00 != 0) {
                while (node != null) {
                    val kindSet = node.x
                    if (kindSet and 0xc00 != 0) {
                        // The check order matters: kindSet 0xc00 returns here before y runs, so
                        // only nodes like 0x800 (matching 0xc00 but not 0x400) add to the result.
                        if (kindSet and 0x400 != 0) {
                            return focusProperties
                        }
                        check(node is o_2)
                        node.y(focusProperties)
                    }
                    node = node.z
                }
            }
            layoutNode = layoutNode.A()
            node = layoutNode?.W?.d
        }
        return focusProperties
    }

    /**
     * While this node is focused, re-reads its properties under observation and clears
     * focus when they reject it.
     */
    fun L() {
        val state = G
        if (state == w_2.Active || state == w_2.Captured) {
            lateinit var focusProperties: m_2
            // focusProperties is lateinit, so the next line works only if x0_2.a runs the lambda
            // before it returns; otherwise the read throws.
            x0_2.a(this) { focusProperties = K() }
            if (!focusProperties.a()) {
                i_2.f(this).focusOwner.l(true)
            }
        }
    }

    /**
     * Hands every ancestor node of kind 0x1000 that is not of kind 0x400 to the focus owner.
     */
    fun M() {
        check(w.F)
        var node: f_2.c_2? = w.z
        var layoutNode: z_2? = i_2.e(this)
        while (layoutNode != null) {
            if (layoutNode.W.e.y and 0x1400 != 0) {
                while (node != null) {
                    val kindSet = node.x
                    // Unlike in K, a 0x400 node does not end the walk; it is only skipped, so e
                    // nodes past it still reach h.
                    if (kindSet and 0x1400 != 0 && kindSet and 0x400 == 0) {
                        check(node is e)
                        i_2.f(this).focusOwner.h(node)
                    }
                    node = node.z
                }
            }
            layoutNode = layoutNode.A()
            node = layoutNode?.W?.d
        }
    }

    fun N(focusState: w_2) {
        G = focusState
    }

    /**
     * A single element: equals is identity and hashCode is fixed, and f returns the node
     * unchanged.
     */
    object FocusTargetModifierElement : l0_2<FocusTargetModifierNode>() {
        override fun a() = FocusTargetModifierNode()
        override fun f(node: FocusTargetModifierNode) = node
        override fun hashCode() = "focusTarget".hashCode()
        override fun equals(other: Any?) = other === this
    }
}
