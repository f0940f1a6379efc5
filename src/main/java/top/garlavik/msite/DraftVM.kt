/*
 * A ViewModel holding draft text, which starts as an empty string.
 */
package top.garlavik.msite

import androidx.lifecycle.ViewModel

class DraftVM: ViewModel() {
    var content :String =""
}
