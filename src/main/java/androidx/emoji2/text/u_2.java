package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

/**
 * The span that stands for one emoji in an edited text; a deletion touching it removes it whole.
 */
public abstract class u_2 extends ReplacementSpan {
}
