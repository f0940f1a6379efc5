/*
 * Loads the DraftData saved under "Draft" into the fragment's draftdata, or null when none is
 * stored.
 */
package top.garlavik.msite

import io.paperdb.Paper

class ReadDraftAction(private val fragment: ReleaseFragment) : () -> Unit {
    override fun invoke() {
        fragment.draftdata = Paper.book().read<DraftData?>("Draft", null)
    }
}
