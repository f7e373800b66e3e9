// Stand-in for androidx.emoji2's EmojiSpan (emoji2 is not on the class path).
package androidx.emoji2.text

import android.text.style.ReplacementSpan

abstract class EmojiSpan : ReplacementSpan()
