/*
 * Robolectric tests for flows that read photos from the phone's gallery: composing a post after a
 * draft round trip, picking and cropping an avatar from the profile editor, and the album list of
 * an empty gallery. A content provider registered under the MediaStore authority serves the test
 * images, ordered and identified by their position. A GLES20 shadow reports a texture size, and
 * displayContext marks the activity's base context as an activity context. Tests check the stub
 * server's posts, images and account fields, and the draft kept in Paper's default book.
 */
package top.garlavik.msite

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.opengl.GLES20
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.garlavik.msite.databinding.AddTagLayoutBinding
import top.garlavik.msite.databinding.AvatarEditLayoutBinding
import top.garlavik.msite.databinding.ChoosePhotoBinding
import top.garlavik.msite.databinding.ChoosePhotoCellBinding
import top.garlavik.msite.databinding.EditselfFragmentBinding
import top.garlavik.msite.databinding.PromptLayoutBinding
import top.garlavik.msite.databinding.ReleaseBinding
import top.garlavik.msite.databinding.SingleTextCellBinding
import top.garlavik.msite.databinding.UserInfoFragmentBinding
import top.garlavik.msite.stubserver.Peer
import java.io.File

/**
 * Applies the GL shadow to every test in the class.
 */
@Config(shadows = [ReleaseTest.ShadowGles::class])
class ReleaseTest : AppTest() {
    /** A device's GL driver reports its texture limit; Robolectric has no GL and would report 0. */
    @Implements(GLES20::class)
    class ShadowGles {
        companion object {
            @JvmStatic @Implementation
            fun glGetIntegerv(pname: Int, params: IntArray, offset: Int) {
                // Only the max-texture-size query is answered, with 4096; any other pname leaves
                // params untouched.
                if (pname == GLES20.GL_MAX_TEXTURE_SIZE) params[offset] = 4096
            }
        }
    }

    /** The phone's gallery as MediaStore serves it: image ids, a bucket name, and the image bytes. */
    class Gallery : ContentProvider() {
        /**
         * Static and shared across tests; gallery() clears and refills it, and its insertion order
         * fixes the ids.
         */
        companion object { val images = linkedMapOf<Long, ByteArray>() }
        override fun onCreate() = true
        /**
         * Ignores uri, selection and sort, and returns one row per image with the newest id first.
         * _ID is filled with the id, and every other requested column gets the bucket name
         * "Camera".
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // With no projection, only the _ID column is returned.
            val cols = projection ?: arrayOf(MediaStore.Images.Media._ID)
            val c = MatrixCursor(cols)
            images.keys.reversed().forEach { id -> c.addRow(cols.map { if (it == MediaStore.Images.Media._ID) id else "Camera" }.toTypedArray()) }
            return c
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // Writes the bytes for the uri's trailing id to a temp file and opens it read-only; an
            // id not in images throws at !!.
            val f = File.createTempFile("gallery", ".png").apply { writeBytes(images[ContentUris.parseId(uri)]!!) }
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The phone's gallery holds [images] (ids 1, 2, ...), and the app may read it. */
    private fun gallery(vararg images: ByteArray) {
        // Registers the provider under the MediaStore authority, so the app's gallery queries and
        // file opens reach it.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        Gallery.images.clear()
        // i + 1L makes ids start at 1: the first argument is id 1, the second id 2.
        images.forEachIndexed { i, b -> Gallery.images[i + 1L] = b }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
    }

    /** Taps [button], which opens the photo chooser, and waits for the gallery's photos. */
    private fun openGallery(main: MainActivity, button: View = main.findViewById(R.id.navigation_plus)): ChoosePhotoFragment {
        tap(button)
        val cp = waitScreen<ChoosePhotoFragment>(main)
        // Waits for at least two photo cells, so this helper needs a gallery of two or more
        // images.
        waitFor("gallery photos") { holders<ChoosePhotoFragment.AlbumsPhotoViewHolder>(cp.requireView()).size >= 2 }
        return cp
    }

    /**
     * The image view of the i-th photo cell on screen; index 0 is the highest id, because the
     * provider lists ids newest first.
     */
    private fun photo(cp: ChoosePhotoFragment, i: Int) =
        ChoosePhotoCellBinding.bind(holders<ChoosePhotoFragment.AlbumsPhotoViewHolder>(cp.requireView())[i].itemView).image

    @Test
    fun publishPostWithPhotosRatioTypeTextTagAndCityAfterDraftRoundTrip() {
        // Image 1 is 400x300 and image 2 is 300x400, so cell 0 shows the 300x400 (3:4) photo.
        gallery(Peer.png(400, 300), Peer.png(300, 400))
        // A peer's post carries the tag, so the tag search below can find it.
        peer("old").addPost("an old one", tags = listOf("海景城市"))
        val (main, me) = signedIn("writer")
        displayContext(main)
        // two photos, text and type, then back: the draft is kept
        var cp = openGallery(main)
        // The multiple-select button turns multiple choice on; two cells are picked, and a second
        // tap on the button confirms them and opens the editor.
        tap(ChoosePhotoBinding.bind(cp.requireView()).choosePhotoMultipleSelectBtn)
        tap(photo(cp, 0)); tap(photo(cp, 1))
        tap(ChoosePhotoBinding.bind(cp.requireView()).choosePhotoMultipleSelectBtn)
        var rf = waitScreen<ReleaseFragment>(main)
        var rb = ReleaseBinding.bind(rf.requireView())
        assertTrue(rb.numview.text.toString().startsWith("2"))
        type(rb.releaseEt, "my first words")
        // Selects the second post-type tab, which the draft stores as type 1.
        tap(allViews(rb.releaseMagicindicator, PostTypeTitleView::class.java)[1])
        tap(rb.releaseBackbtn)
        // The back button saves the text and type as a draft under the key "Draft" in Paper's
        // default book.
        waitFor("draft saved") { Paper.book().read<DraftData?>("Draft", null)?.content == "my first words" }
        assertEquals(1, Paper.book().read<DraftData?>("Draft", null)!!.type)
        // again with one photo: the draft is offered and read back
        cp = waitScreen<ChoosePhotoFragment>(main)
        val cancel = ChoosePhotoBinding.bind(cp.requireView()).cbtn1
        // Multiple choice may still be on from the first round; cancelling it makes one tap open
        // the editor with that photo.
        if (cancel.visibility == View.VISIBLE) tap(cancel) // leaves multiple choice
        tap(photo(cp, 0))
        rf = waitScreen<ReleaseFragment>(main)
        rb = ReleaseBinding.bind(rf.requireView())
        waitFor("draft prompt") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        // Accepting the prompt restores the draft's text into the editor.
        tap(PromptLayoutBinding.bind(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).enterBtn)
        assertEquals("my first words", rb.releaseEt.text.toString())
        // no city yet: refused, nothing sent
        val before = server.posts.size
        // Publishing without a city is refused with a message, and the server's post count stays
        // the same.
        tap(rb.releasebtn)
        waitFor("city message") { snacks(main).isNotEmpty() }
        assertEquals(before, server.posts.size)
        // city, ratio (16:9 for a 3:4 photo), tag
        pickCity(main, rb.releaseCitytv, "浦东", "310115")
        rf = waitScreen<ReleaseFragment>(main)
        rb = ReleaseBinding.bind(rf.requireView())
        // The city is shown by the name looked up from its code, while the post stores the code
        // itself.
        assertEquals(CityCodeHelper().getCityNameFromADCode("310115"), rb.releaseCitytv.text.toString())
        tap(rb.releaseRatio)
        tap(allViews(rb.releaseRatioSelectView, View::class.java).first { it.id == R.id.ratiosl_169btn })
        tap(rb.addtagBtn)
        val at = waitScreen<LLAddTagFragment>(main)
        val ab = AddTagLayoutBinding.bind(at.requireView())
        // Submit is false, so the tag search runs as the text is typed; the last search request
        // must carry searchtype 20.
        ab.addTagSv.setQuery("海景", false)
        fun tagRow(word: String) = holders<LLAddTagFragment.TagsViewHolder>(at.requireView())
            .firstOrNull { SingleTextCellBinding.bind(it.itemView).stSingletext.text.toString().contains(word) }
        waitTimed("tag found as typed") { tagRow("海景城市") != null }
        assertEquals(20, server.requests.last { it.first == "search" }.second.get("searchtype").asInt)
        tap(tagRow("海景城市")!!.itemView)
        rf = waitScreen<ReleaseFragment>(main)
        rb = ReleaseBinding.bind(rf.requireView())
        // The editor's tag list holds exactly the chosen tag.
        assertEquals(listOf<Any>("海景城市"), (rb.addtagRv.adapter as LLAdapter).datalist)
        tap(rb.releasebtn)
        waitScreen<MainFragment>(main)
        val p = server.posts.last()
        assertEquals(me.id, p.poster)
        // With one tag, joinToString yields just that tag.
        assertEquals(listOf("my first words", "310115", "海景城市"), listOf(p.content, p.city, p.tags.joinToString()))
        assertEquals(2, p.type)
        // A 16:9 ratio is about 1.78; the stored ratio must lie within 0.01 of it.
        assertEquals(16f / 9f, p.ratio, 0.01f)
        assertEquals(1, p.images.size)
        // the photo arrives cut to the chosen ratio
        val up = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        server.images[p.images[0]]!!.let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size, up) }
        assertEquals(16f / 9f, up.outWidth.toFloat() / up.outHeight, 0.02f)
        // Publishing clears the saved draft.
        waitFor("draft cleared") { Paper.book().read<DraftData?>("Draft", null) == null }
    }

    @Test
    fun avatarPickedCroppedAndUploadedFromEditProfile() {
        gallery(Peer.png(300, 300), Peer.png(200, 200))
        val (main, me) = signedIn("zqface")
        displayContext(main)
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomnav).selectedItemId = R.id.navigation_home
        tap(current(main)!!.requireView().findViewById(R.id.my_page_btn))
        val uf = waitScreen<UserInfoFragment>(main)
        // The profile's lateinit top data throws until it loads, so a successful read means it has
        // loaded.
        waitFor("my profile data") { runCatching { uf.mTopdata }.isSuccess }
        tap(UserInfoFragmentBinding.bind(uf.requireView()).toolBtn4)
        val eb0 = EditselfFragmentBinding.bind(waitScreen<EditSelfFragment>(main).requireView())
        // Fields are typed before leaving the editor to check that they survive the trip through
        // the chooser and crop screens.
        type(eb0.editselfNameEt, "zqface2"); type(eb0.editselfInfoet, "new intro")
        // the chooser in avatar mode: one photo, no multiple choice
        val cp = openGallery(main, eb0.editselfChangeavatarBtn)
        // In avatar mode the chooser hides multiple choice, so one tap picks the photo.
        assertEquals(View.GONE, ChoosePhotoBinding.bind(cp.requireView()).choosePhotoMultipleSelectBtn.visibility)
        tap(photo(cp, 0))
        val af = waitScreen<LLAvatarEditFragment>(main)
        // clipState is null until the crop view has its image.
        waitFor("crop ready") { af.siv.clipState != null }
        // Confirms the crop, which returns to the same editor with its typed fields.
        tap(AvatarEditLayoutBinding.bind(af.requireView()).aelSivBtn0)
        // the finished crop returns to the editor, which keeps what was typed
        val eb = EditselfFragmentBinding.bind(waitScreen<EditSelfFragment>(main).requireView())
        assertEquals("zqface2", eb.editselfNameEt.text.toString())
        tap(eb.editselfOkbtn)
        // Saving uploads the cropped avatar; the stub server stores it under the account's new
        // avatar id.
        waitFor("avatar saved") { server.images[me.avatar] != null }
        assertEquals("zqface2", me.name)
        assertEquals("new intro", me.introduce)
        // the profile shows the uploaded avatar, fetched from the server
        val aiv = waitScreen<UserInfoFragment>(main).requireView().findViewById<android.widget.ImageView>(R.id.user_info_top_aiv)
        // server.served records the image ids the app fetched, so this proves the shown avatar
        // came from the server.
        waitFor("uploaded avatar shown") { me.avatar in server.served && aiv.drawable != null }
    }

    @Test
    fun emptyGalleryStillListsItsAllAlbum() {
        // With no images, only the ALL album should be built.
        gallery()
        val (main, _) = signedIn("zqnophoto")
        tap(main.findViewById(R.id.navigation_plus))
        val cp = waitScreen<ChoosePhotoFragment>(main)
        waitFor("albums listed") { cp.albumbtn.tbsadapter.datalist.isNotEmpty() }
        // The spinner's list must hold exactly one entry, equal to the ALL album built here.
        assertEquals(TBSpinner.AlbumData("ALL", 0, ""), cp.albumbtn.tbsadapter.datalist.single())
    }

    /** As on a device, the activity's base context is a display (UI) context; Robolectric leaves it a plain one. */
    private fun displayContext(act: android.app.Activity) {
        // Walks the ContextWrapper chain from the activity down to its ContextImpl.
        val base = generateSequence<android.content.Context>(act) { (it as? android.content.ContextWrapper)?.baseContext }
            .first { it.javaClass.name == "android.app.ContextImpl" }
        // Reads ContextImpl's private activity context-type constant and writes it into
        // mContextType, so checks on the context type see an activity context.
        val type = base.javaClass.getDeclaredField("CONTEXT_TYPE_ACTIVITY").apply { isAccessible = true }.getInt(null)
        base.javaClass.getDeclaredField("mContextType").apply { isAccessible = true }.setInt(base, type)
    }


}
