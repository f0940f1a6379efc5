/*
 * Shows the device's photos in a three-column grid, one album at a time as picked in a spinner,
 * and lets the user choose a single photo, up to eight photos, or a new camera shot. A tap outside
 * multi-select goes straight to ReleaseFragment, or to LLAvatarEditFragment in avatar mode, which
 * a UserDataModel in the arguments turns on. In multi-select, the view holders add or remove ids
 * and paths in two sets owned by the fragment, and the next button sends the paths on. After any
 * change to multiplechoose or those sets, refreshButtonState must be called so the buttons and
 * counter match. Camera shots depend on openSystemCamera storing camerauri before the launcher's
 * callback reads it.
 */
package top.garlavik.msite

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import top.garlavik.msite.databinding.ChoosePhotoBinding
import top.garlavik.msite.databinding.ChoosePhotoCellBinding
import top.garlavik.msite.web.UserDataModel

class ChoosePhotoFragment : LLNavFragment(), TBSpinner.OnItemSelectedListener {
	
	/**
	 * Set in adjustView when the arguments carry a UserDataModel. It hides the multi-select
	 * controls and sends taps to avatar editing instead of release.
	 */
	private var isavatartype = false
	
	private var _userdata: UserDataModel? = null
	private lateinit var multipleselectbtn: Button
	private lateinit var multipleselecttext: TextView
	private lateinit var cancelbtn: Button
	private lateinit var camerabtn: ImageButton
	lateinit var rv: RecyclerView
	lateinit var albumbtn: TBSpinner
	private lateinit var numview: TextView
	private var multiplechoose: Boolean = false
	/**
	 * onSpinnerItemSelected reads this set to mark cells as checked, so selections survive
	 * switching albums.
	 */
	private val _itemselected = mutableSetOf<Long>()//用于存储选中的项目
	/**
	 * Kept in step with _itemselected. Being an insertion-ordered set, it hands paths to
	 * ReleaseFragment in the order they were picked.
	 */
	private val _itemselectedforuri = mutableSetOf<String>()//用于存储选中项目
	
	/**
	 * first is the Uri given to the camera; second is the path passed to updateStorageAlbums after
	 * a successful shot.
	 */
	private lateinit var camerauri: Pair<Uri,String>
	/**
	 * Registered when the fragment is constructed, because AndroidX only accepts result
	 * registrations before the fragment is created. The callback reads camerauri, which
	 * openSystemCamera sets just before launching and the saved state keeps if the process ends.
	 */
	private val cameralauncher: ActivityResultLauncher<Uri> =
		registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
			if (!isSuccess) return@registerForActivityResult
			updateStorageAlbums(requireContext(),camerauri.second)
			val list = listOf(camerauri.first.toString())
			requireView().post {
				if (isavatartype) {
					_userdata?.avatar = camerauri.first.toString()
					onBackPressed()
				} else {
					ReleaseFragment.navFrom(this,
											R.id.action_nav_choose_to_nav_release,
											list)
				}
			}
		}
	
	/**
	 * Index into the spinner's album list. Position 0 shows a fixed label instead of the album
	 * name.
	 */
	private var selectposition = 0
	
	var adapter = LLAdapter(R.layout.choose_photo_cell) {
		AlbumsPhotoViewHolder(it)
	}
	
	init {
		adapter.fragment = this
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// On a first creation there is no saved state, so camerauri stays uninitialized;
		// onSaveInstanceState checks for that before writing it.
		val uri = savedInstanceState?.getParcelable<Uri>("camerauri") ?: return
		camerauri = Pair(uri, savedInstanceState.getString("camerapath", ""))
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		if (::camerauri.isInitialized) outState.putAll(bundleOf("camerauri" to camerauri.first, "camerapath" to camerauri.second))
	}
	
	override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
		return inflater.inflate(R.layout.choose_photo, container, false)
	}
	
	override fun setupView(view: View) {
		ChoosePhotoBinding.bind(view).run {
			multipleselectbtn = choosePhotoMultipleSelectBtn
			multipleselecttext = cpBtn3text
			cancelbtn = cbtn1
			camerabtn = cbtn2
			rv = cprv
			numview = numtv
			albumbtn = albumsBtn
			rv.adapter = adapter
			val column = 3
			val layoutmanager = object : GridLayoutManager(requireContext(), column) {
				// Lay out half a window height of extra rows on both sides
				override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
					// Example: if the second value from getWindowSize is 2000, then 1000 pixels of
					// extra rows are laid out above and below.
					val extra = (getWindowSize(requireActivity())[1] * 0.5).toInt()
					extraLayoutSpace[0] = extra
					extraLayoutSpace[1] = extra
				}
			}
			layoutmanager.recycleChildrenOnDetach = true
			rv.layoutManager = layoutmanager
			rv.addItemDecoration(GeneralGridItemDecoration(3, 3))
			rv.setItemViewCacheSize(36)
			(rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			rv.enableOverScroll(0)
			refreshButtonState()
			
			cptoolbar.setNavigationOnClickListener {
				requireActivity().onBackPressed()
			}
		}
		
		multipleselectbtn.unShakeClick {
			// Taps made while the grid is still scrolling are ignored.
			if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) return@unShakeClick
			
			// In multi-select the same button acts as the next step, sending the collected paths.
			if (multiplechoose) postMultiplePhoto()
			else {
				showItemsCheckBox(true)
				refreshButtonState()
				numview.runAnimator(R.animator.fade_in)
			}
		}
		cancelbtn.unShakeClick {
			if (multiplechoose) {
				cleanSelectHolder()
				refreshButtonState()
			}
		}
		camerabtn.unShakeClick {
			openSystemCamera()
		}
	}
	
	override fun adjustView(view: View) {
		printInfo("albumbtn?? ${albumbtn.tbsadapter.datalist}")
		// Albums are loaded only once. When the spinner already holds data, as after coming back
		// to this screen, the current album is just refreshed.
		if (albumbtn.tbsadapter.datalist.isEmpty()) {
			doOnPostponeEnterLaunch(60,
									{
										getAlbums()
									}, block = {
				albumbtn.setupDatas(it, this@ChoosePhotoFragment)
				updateAlbum()
			})
		} else {
			updateAlbum()
		}
		// Without a UserDataModel argument the method returns here, leaving normal picking mode.
		val argumentsData = (getArgumentsData() as UserDataModel?) ?: return
		_userdata = argumentsData
		isavatartype = true
		multipleselectbtn.visibility = View.GONE
		multipleselecttext.visibility = View.GONE
		numview.visibility = View.GONE
	}
	
	override fun onBackPressed() {
		// In multi-select, back only leaves that mode and clears the selection; it does not
		// navigate away.
		if (multiplechoose) cancelbtn.performClick()
		else {
			super.onBackPressed()
		}
	}
	
	override fun onSpinnerItemSelected(position: Int) {
		selectposition = position
		val albumname = (albumbtn.tbsadapter.datalist[selectposition] as TBSpinner.AlbumData).name
		printInfo("select album $albumname")
		// Photos are read on the IO dispatcher. The list is replaced and scrolled to the top on
		// Main.
		launch(Dispatchers.IO) {
			val photos = getPhotos(albumname).map {
				ChosenPhotoData(it.first, _itemselected.contains(it.first), it.second)
			}
			withContext(Dispatchers.Main) {
				adapter.datalist.clear()
				adapter.llAddAllItem(photos, true)
				val displayName = if (position == 0) "全部" else albumname
				albumbtn.setText(displayName)
				rv.scrollToPosition(0)
			}
		}
	}
	
	private fun updateAlbum() {
		printInfo("update album!!")
		// Reloads only when the photo count differs from what is shown. For example, a camera shot
		// makes 41 stored photos against 40 in the adapter, which triggers a reload.
		val size = getPhotos((albumbtn.tbsadapter.datalist[selectposition] as TBSpinner.AlbumData).name).size
		if (size != adapter.datalist.size) {
			onSpinnerItemSelected(selectposition)
		}
	}
	
	private fun getAlbums(): List<TBSpinner.AlbumData> {
		return LLMediaHelper(requireContext()).getImageAlbums()
	}
	
	private fun showItemsCheckBox(isshow: Boolean) {
		multiplechoose = isshow
		// Rebinds every cell so that binddata reads the new multiplechoose and shows or hides each
		// checkbox.
		adapter.notifyItemRangeChanged(0, adapter.datalist.size)
	}
	
	private fun cleanSelectHolder() {
		_itemselected.clear()
		_itemselectedforuri.clear()
		// Throws if the adapter holds anything other than ChosenPhotoData.
		adapter.datalist.filterIsInstance<ChosenPhotoData>().run {
			if (size != adapter.datalist.size) {
				printInfo("类型错误")
				// error throws IllegalStateException, so nothing is left half-cleared silently.
				error("类型错误")
			}
			forEach { chosenPhotoData -> chosenPhotoData.checked = false }
		}
		showItemsCheckBox(false)
	}
	
	class AlbumsPhotoViewHolder(itemview: View) : LLViewHolder(itemview) {
		
		var data: ChosenPhotoData? = null
		
		private val binding = ChoosePhotoCellBinding.bind(itemview)
		
		private val iv: ImageButton = binding.image
		
		private val checkbox: CheckBox = binding.checkBox
		
		private var loadjob: Job? = null
		
		init {
			iv.unShakeClick {
				select()
			}
		}
		
		override fun binddata(vhdata: Any) {
			val chosenPhotoData = vhdata as ChosenPhotoData
			val multiplechoose = (fragment as ChoosePhotoFragment).multiplechoose
			val oldid = this.data?.id
			this.data = chosenPhotoData
			// The image is reloaded only when the cell now holds a different photo id. A rebind
			// caused only by a checkbox change keeps the loaded image.
			if (oldid == null || chosenPhotoData.id != oldid) iv.load(chosenPhotoData.path)
			showCheckBox(multiplechoose)
		}
		
		override fun onRecycleView(vhdata: Any) {
			super.onRecycleView(vhdata)
			if (loadjob?.isCompleted == false) loadjob?.cancel()
			loadjob = null
		}
		
		/**
		 * Handles three cases: toggling in multi-select, opening avatar editing in avatar mode, or
		 * releasing a single photo.
		 */
		fun select() {
			val photoID = data?.id!!
			val path = data?.path!!
			val cpp = fragment as ChoosePhotoFragment? ?: return
			if (cpp.multiplechoose) {
				if (cpp._itemselected.contains(photoID)) {
					cpp._itemselected.remove(photoID)
					cpp._itemselectedforuri.remove(path)
					changeChecked(false)
				} else {
					// Selection is capped at eight. With eight already chosen, a ninth tap only
					// shows a toast and changes nothing.
					if (cpp._itemselected.size < 8) {
						cpp._itemselected.add(photoID)
						cpp._itemselectedforuri.add(path)
						changeChecked(true)
					} else if (cpp._itemselected.size >= 8) cpp.showToast("最多选择8张照片")
				}
				cpp.refreshButtonState()
			} else if (cpp.isavatartype) {
				data?.path = path
				val userdata = cpp._userdata ?: return
				LLAvatarEditFragment.navFrom(cpp,
												   R.id.action_choosePhotoFragment_to_llAvatarEditFragment,
												   path,
												   userdata)
			} else {
				ReleaseFragment.navFrom(cpp,
										R.id.action_nav_choose_to_nav_release,
										listOf(path))
			}
		}
		
		private fun showCheckBox(isshow: Boolean) {
			// Hidden through alpha only, so the checkbox keeps its place in the layout.
			if (!isshow) checkbox.alpha = 0f
			else {
				// Reapplies this photo's stored state, so a recycled view does not show the
				// previous cell's check.
				changeChecked(data!!.checked)
				checkbox.runAnimator(R.animator.fade_in)
				checkbox.alpha = 1f
			}
		}
		
		fun changeChecked(ischeck: Boolean) {
			data?.checked = ischeck
			checkbox.isChecked = ischeck
		}
	}
	
	/**
	 * checked mirrors whether id is in the fragment's _itemselected.
	 */
	data class ChosenPhotoData(
		var id: Long,
		var checked: Boolean,
		var path: String,
	)
	
	
	private fun openSystemCamera() {
		getPermissions(arrayOf(Manifest.permission.CAMERA,
							   Manifest.permission.WRITE_EXTERNAL_STORAGE)) { success ->
			if (success) {
				// If getPhotoUri returns null, the camera is not launched and camerauri keeps its
				// earlier value.
				camerauri =
					LLMediaHelper(requireContext()).getPhotoUri() ?: return@getPermissions
				cameralauncher.launch(camerauri.first)
			} else {
				showToast("需要获取应用相机权限")
			}
		}
	}
	
	private fun refreshButtonState() {
		if (multiplechoose) {
			cancelbtn.visibility = View.VISIBLE
			camerabtn.visibility = View.GONE
			val size = _itemselected.size
			// Next is enabled only once at least one photo is selected.
			val canclick = size != 0
			multipleselectbtn.isEnabled = canclick
			multipleselecttext.text = "下一步"
			val bgtint = if (canclick) R.color.bright3 else R.color.bright5
			multipleselecttext.setBGTintColor(requireContext(), bgtint)
			numview.visibility = View.VISIBLE
			numview.text = size.toString()
		} else {
			cancelbtn.visibility = View.GONE
			camerabtn.visibility = View.VISIBLE
			multipleselecttext.text = "多选"
			multipleselecttext.setBGTintColor(requireContext(), R.color.bright3)
			multipleselectbtn.isEnabled = true
			numview.visibility = View.GONE
		}
	}
	
	private fun postMultiplePhoto() {
		if (_itemselectedforuri.isEmpty()) return
		ReleaseFragment.navFrom(this,
								R.id.action_nav_choose_to_nav_release,
								_itemselectedforuri.toList())
	}
	
	private fun getPhotos(albumname: String): Array<Pair<Long, String>> {
		return LLMediaHelper(requireContext()).getImageOf(albumname)
	}
	
	companion object {
		fun navFrom(
			frag: LLNavFragment,
			actionid: Int,
			udm: UserDataModel? = null,
		) {
			// Navigation happens only after the storage and internet permissions are granted; a
			// refusal shows a toast instead.
			frag.getPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
										Manifest.permission.READ_EXTERNAL_STORAGE,
										Manifest.permission.INTERNET)) { success ->
				if (!success) {
					frag.showToast("需要获取读写权限")
					return@getPermissions
				}
				// A UserDataModel, when given, travels in the bundle under the key "data".
				if (udm == null) frag.navTo(actionid)
				else frag.navTo(actionid, bundleOf("data" to udm))
			}
		}
	}
}
