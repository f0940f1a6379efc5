/*
 * Deletes the entry stored under key "Draft" in the default Paper book.
 */
package top.garlavik.msite

import io.paperdb.Paper

object CleanDraftAction : () -> Unit {
    override fun invoke() {
        Paper.book().delete("Draft")
    }
}
