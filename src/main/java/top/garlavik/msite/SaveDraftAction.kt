/*
 * Writes the given DraftData to the Paper book under "Draft", replacing any earlier draft.
 */
package top.garlavik.msite

import io.paperdb.Paper

class SaveDraftAction(
    private val ddata: DraftData
) : () -> Unit {
    override fun invoke() {
        Paper.book().write("Draft", ddata)
    }
}
