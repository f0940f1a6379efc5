/*
 * Drives a post-composition screen: photo paths arrive as a string array under the "data"
 * argument, are copied into the nav-graph-scoped ReleaseVM, and are shown one page at a time in a
 * pager whose cells are cropped to currentRatio. Before leaving for the tag or city picker, the
 * screen pushes its text, type, ratio and the visible page's crop into the view model, so
 * adjustView can rebuild everything from it on return. Cropped pages are encoded to WebP bytes in
 * the background under a mutex and cached by index. A text draft is written on back press and
 * offered for restore on entry, and releasePost validates its inputs before uploading.
 */
package top.garlavik.msite

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import top.garlavik.msite.databinding.CardimageCellBinding
import top.garlavik.msite.databinding.ReleaseBinding
import top.garlavik.msite.databinding.TagcardLayout2Binding
import top.garlavik.msite.web.BASE_DM

class ReleaseFragment : LLNavFragment(),SearchCityFragment.SearchCityListener{
	companion object{
		/**
		 * A null list is passed through as a null array, but adjustView reads "data" with !!
		 * whenever the view model's path list is empty, so the first navigation into this screen
		 * must supply photos.
		 */
		fun navFrom(frag:LLNavFragment,actionid:Int,photodatas:List<String>?=null)=run{
			printInfo("load photo url $photodatas")
			val ss=photodatas?.toTypedArray()
			frag.navTo(actionid, bundleOf("data" to ss))
		}
	}
	/**
	 * Serialises the clip-and-encode jobs started by savePreviewImage, so quick page turns write
	 * cacheImgBytes one job at a time.
	 */
	private val prmutex= Mutex()
	private lateinit var releaseet: TextView
	private lateinit var numview:TextView
	private lateinit var ppw:PromptPopupWindow
	private lateinit var citytv: TextView
	private lateinit var preViewpager:LLViewPager
	internal lateinit var magicind: LLTypeChooser
	internal lateinit var maskv:LLMaskView
	private lateinit var ratioselectview:LLRatioSelectView
	/**
	 * Scoped to the nav_release graph, so it outlives this view while the tag and city pickers are
	 * open; that is why state is copied into it before every navTo.
	 */
	internal val _vm:ReleaseVM by navGraphViewModels(R.id.nav_release)
	private lateinit var kbhelper:KeyBoardLayoutHelper
	private lateinit var tagrv:RecyclerView
	private lateinit var scrollview:NestedScrollView
	private lateinit var npbtn:ImageButton
	private lateinit var ppbtn:ImageButton
	/**
	 * Sizes each card by setting its dimensionRatio to currentRatio as text (0.75f becomes "0.75",
	 * read as width/height), then decodes the local file in a launched block and hands a copied
	 * bitmap to PreviewImageBindAction; a failed decode binds nothing.
	 */
	class PreviewImageViewHolder(itemview: View) : LLViewHolder(itemview) {
		override fun binddata(vhdata: Any) {
			vhdata as ReleaseVM.ReleaseIVData
			val frag=fragment as ReleaseFragment
			val civb= CardimageCellBinding.bind(itemView)
			printInfo("bind url -> ${vhdata.url}")
			val lp=civb.ciCard.layoutParams as ConstraintLayout.LayoutParams
			lp.dimensionRatio=frag.currentRatio.toString()
			civb.ciCard.layoutParams=lp
			frag.doOnLaunch({
				val bmp=decodeLocalPathToBitmap(itemView.context,vhdata.url)?:return@doOnLaunch null
				printInfo("preview image holder bitmap size ${bmp.width} ${bmp.height}")
				return@doOnLaunch Bitmap.createBitmap(bmp)
			}) { it?.let(PreviewImageBindAction(civb, vhdata)) }
		}
	}
	class TagsViewHolder2(itemview:View): LLViewHolder(itemview){
		private val binding= TagcardLayout2Binding.bind(itemView)
		private lateinit var tagname:String
		init {
			unShakeClick(binding.tagcard2Close){
				// The position is read at click time rather than at bind time, so it reflects tags
				// removed since this cell was bound.
				val position=bindingAdapterPosition
				val fragment=(fragment as ReleaseFragment)
				fragment.removeTag(position)
			}
		}
		override fun binddata(vhdata:Any) {
			tagname=vhdata as String
			binding.tagcard2Text.text=tagname
		}
	}
	override fun onBackPressed(){
		saveDraft()
		super.onBackPressed()
	}
	internal var draftdata:DraftData?=null
	private val tagsAdapter= LLAdapter(R.layout.tagcard_layout2) { TagsViewHolder2(it) }
	internal val previewAdapter= LLAdapter(R.layout.cardimage_cell) { PreviewImageViewHolder(it) }
	/**
	 * currentRatio is the crop's width/height. An originalRatio of 0 means the first image has not
	 * been measured yet, which loadDefaultRatio uses as a run-once flag.
	 */
	internal var currentRatio=0f
	internal var originalRatio=0f
	internal var currentcitycode=""
	init {
		tagsAdapter.fragment=this
	}
	/**
	 * kbhelper is assigned in setupView, so this assumes setupView has run.
	 */
	override fun onDestroy() {
		LLMediaHelper(requireContext()).cleanPhotoCache()
		kbhelper.unregister()
		super.onDestroy()
	}
	override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
		return inflater.inflate(R.layout.release, container, false)
	}
	override fun setupView(view: View) {
		val ctx=requireContext()
		ppw= PromptPopupWindow(ctx)
		ppw.setBarColor(R.color.blue1)
		ppw.setHintStr("是否读取上次的文字草稿")
		ppw.setCancelText("清空")
		unShakeClick(ppw.enterbtn, EnterClickListener(ppw, this))
		unShakeClick(ppw.cancelbtn, CancelClickListener(ppw, this))
		val rb= ReleaseBinding.bind(view)
		maskv=rb.releaseMaskv
		preViewpager=rb.releasePreviewVp
		tagrv=rb.addtagRv
		magicind=rb.releaseMagicindicator
		citytv=rb.releaseCitytv
		// A stored city of "0" means none was kept: with location permission the code comes from
		// the current location, otherwise it stays empty so releasePost forces the user to choose.
		if(BASE_DM.releasecity=="0"){
			if(checkLocationPermission()){
				citytv.text="定位中"
				getCurrentLocation({
					showToast("抱歉,无法定位")
				}){
					currentcitycode=it.adCode
					citytv.text= CityCodeHelper().getCityNameFromADCode(currentcitycode)
				}
			}else{
				currentcitycode=""
				citytv.text="选择发布地区"
			}
		}else{
			cityChange(BASE_DM.releasecity)
		}
		numview=rb.numview
		releaseet=rb.releaseEt
		ratioselectview=rb.releaseRatioSelectView
		npbtn=rb.releaseNextpageBtn
		ppbtn=rb.releasePreviouspageBtn
		scrollview=rb.releaseScrollview

		//set view background mask
		ppw.maskbg=maskv
		ratioselectview.maskbg=maskv


		//tagview
		tagrv.adapter=tagsAdapter




		kbhelper=KeyBoardLayoutHelper(requireActivity(),KeyBoardLayoutHelper.Mode.BOTTOMOFFSET,rb.kbspace2)
		kbhelper.callOnChange(FocusChangeAction(rb))
		val flxlm=FlexboxLayoutManager(requireContext())
		flxlm.flexDirection=FlexDirection.ROW
		tagrv.layoutManager=flxlm

		//preview image
		previewAdapter.fragment=this
		preViewpager.adapter=previewAdapter
		preViewpager.setCanScroll(false)
		preViewpager.listener=(object :LLViewPager.OnPageChangeCallBack{
			override fun onPageSelected(position: Int) {
				showPageControl()
			}
		})
		unShakeClick(rb.releasebtn){
			releasePost()
		}
		unShakeClick(rb.releaseBackbtn, ReleaseBackClickListener(rb, this))
		unShakeClick(rb.addtagBtn){
			// The add button caps the list at 10 entries, while releasePost separately refuses
			// more than 5.
			if(tagsAdapter.datalist.size>=10){
				showToast("最多添加10个话题")
				return@unShakeClick
			}
			// The view is rebuilt on return and adjustView reloads from _vm, so unsaved text,
			// type, ratio and crop would be lost without these two calls.
			saveVMContent()
			savePreviewImage()
			LLAddTagFragment.navFrom(this, R.id.action_releaseFragment_to_LLAddTagFragment)
		}
		unShakeClick(rb.releaseRotation){
			changeRotation()
		}
		unShakeClick(rb.releaseRatio){
			ratioselectview.show()
		}
		unShakeClick(citytv){
			if(citytv.text=="定位中"){
				return@unShakeClick
			}
			saveVMContent()
			savePreviewImage()
			SearchCityFragment.navFrom(this, R.id.action_releaseFragment_to_searchCityFragment2,"RE_F")
		}

		//设置ratio选择按钮
		for(idx in 0 until 6){
			ratioselectview.setButtonFunc(idx, SetRatioAction(idx,this))
		}
		//绑定轮转按钮
		unShakeClick(npbtn){
			savePreviewImage()
			// Clamped to the last page: with 3 photos at index 2 the index stays 2.
			// savePreviewImage runs first so the page being left keeps its crop.
			currentindex=minOf(currentindex+1,_vm.pathlist.size-1)
			preViewpager.selectPage(currentindex,true)
		}
		unShakeClick(ppbtn){
			savePreviewImage()
			currentindex=maxOf(currentindex-1,0)
			preViewpager.selectPage(currentindex,true)
		}
		magicind.setSelectblock(PostTypeHintAction(rb))
		addTagToFragmentManager("RE_F")
		doOnLaunchAfterNav({
			thread(block = ReadDraftAction(this))
		}){
			loadDraft()
		}
	}
	private fun showPageControl(){
		// The previous button is hidden on the first page and the next button on the last; with
		// one photo both are hidden because 0 < 0 is false.
		val prevvisibility=View.INVISIBLE.takeIf{currentindex==0}?: View.VISIBLE
		val nextvisibility=View.VISIBLE.takeIf{currentindex<_vm.pathlist.size-1}?: View.INVISIBLE
		ppbtn.visibility=prevvisibility
		npbtn.visibility=nextvisibility
	}
	override fun adjustView(view: View) {
		// The path list is empty only on first entry; later returns keep the view model's existing
		// paths and data.
		if(_vm.pathlist.isEmpty()){
			val ss=arguments?.getStringArray("data")!!
			_vm.pathlist.addAll(ss.toList())
			_vm.resetDatas()
		}
		previewAdapter.datalist.clear()
		previewAdapter.datalist.addAll(_vm.datas)
		val url=_vm.pathlist[0]
		numview.text="${_vm.pathlist.size}张照片"
		currentRatio=_vm.ratio
		printInfo("current Ratio $currentRatio")
		loadVMContent()
		// After a 40 ms postponed launch, the first photo's ratio is measured. A true result shows
		// the out-of-range toast, and the notify rebinds every cell with the possibly changed
		// currentRatio.
		doOnPostponeEnterLaunch(40L,{
			loadDefaultRatio(url)
		}){alreadyset->
			if(alreadyset){
				showToast("照片比例超出范围")
			}
			previewAdapter.notifyDataSetChanged()
		}
		showPageControl()
	}
	private suspend fun loadDefaultRatio(path:String):Boolean{
		// Runs only for the first image. Once originalRatio is set, later calls leave currentRatio
		// alone and report "not limited".
		if(originalRatio!=0f){
			return false
		}
		// An undecodable first image returns true, which shows the out-of-range toast, and
		// originalRatio stays 0, so the next call measures again.
		val bmp=getMaxEditBitmap(requireContext(),path).first?:return true
		originalRatio=bmp.width.toFloat()/bmp.height
		//限制
		val offsetRatio=limitRatio(originalRatio)
		val limited=offsetRatio!=originalRatio
		currentRatio=offsetRatio
		return limited
	}
	internal fun limitRatio(r:Float):Float{
		// maxOf is applied last, so the 9/16 lower bound wins whenever it is above MAX_RATIO.
		return maxOf(minOf(r,MAX_RATIO),9f/16f)
	}
	private fun loadDraft(){
		draftdata?:return
		// An empty draft (no text, no tags, type -1 meaning no type chosen) is not offered.
		if(draftdata?.content?.length==0 && draftdata?.tags?.isEmpty()==true && draftdata?.type==-1){
			return
		}
		ppw.showOnAnchor(requireView(),0,0)
	}
	/**
	 * With no text and no tags the stored draft is deleted instead, even if a type was chosen.
	 * Tags are copied into a new list so later edits to _vm.tags do not change the draft being
	 * written on the background thread.
	 */
	private fun saveDraft(){
		_vm.content=releaseet.text.toString()
		_vm.type=magicind.currenttype
		if(_vm.content.isEmpty() && _vm.tags.isEmpty()){
			cleanDraft()
			return
		}
		val draft=DraftData(_vm.content,_vm.type,_vm.tags.toMutableList())
		printInfo("save ${draft.tags}")
		thread {
			SaveDraftAction(draft)()
		}
	}
	/**
	 * Overwrites the view model with the draft, refreshes the views, then nulls draftdata so the
	 * draft is applied once.
	 */
	internal fun restoreDraft(){
		draftdata?:return
		printInfo("123321")
		printInfo(draftdata?.tags)
		_vm.tags.clear()
		_vm.tags.addAll(draftdata!!.tags)
		_vm.content=draftdata!!.content
		_vm.type=draftdata!!.type
		loadVMContent()
		draftdata=null
	}
	internal fun cleanDraft(){
		draftdata=null
		thread {
			CleanDraftAction()
		}
	}
	private fun loadVMContent(){
		releaseet.text=_vm.content
		magicind.selectType(_vm.type)
		tagsAdapter.llNotifyAllItemChange(_vm.tags)
	}
	private fun saveVMContent(){
		_vm.content=releaseet.text.toString()
		_vm.type=magicind.currenttype
		_vm.ratio=currentRatio
	}
	private fun changeRotation(){
		val view=preViewpager.layoutManager?.findViewByPosition(currentindex)?:return
		val civb= CardimageCellBinding.bind(view)
		val oldro=civb.ciSiv.orientation
		// Cycles 0→90→180→270→0, and any other value resets to 0. Only the page whose view is laid
		// out can be rotated; the two calls after it refit the image to the new orientation.
		val newro=when(oldro){
			0->90
			90->180
			180->270
			270->0
			else->0
		}
		printInfo("newro -> $newro $oldro")
		civb.ciSiv.setOrientation(newro)
		civb.ciSiv.setScaleFill()
		civb.ciSiv.resetScaleAndCenter()
	}
	internal var currentindex=0
	/**
	 * Returns null when the page has no laid-out view or no clip state, and throws if the adapter
	 * holds anything but ReleaseIVData.
	 */
	internal suspend fun clipPreviewImage(index:Int):ByteArray?{
		val list=previewAdapter.datalist.map{
			if(it !is ReleaseVM.ReleaseIVData){
				printInfo("类型错误")
				throw IllegalStateException("类型错误")
			}
			it.url
		}
		val url=list[index]
		//get transform state from sivcrop
		val view=preViewpager.layoutManager?.findViewByPosition(index)
		?:return null
		val cb= CardimageCellBinding.bind(view)
		val clipState=cb.ciSiv.clipState?:return null
		//clip the bitmap with the state above
		val srcBmp=LLScaleImageView.clipSIVToBitmap(requireContext(),url,clipState)
		printInfo("clip bmp size ${srcBmp.width} ${srcBmp.height}")
		return bitmapRipToWebpBytes(srcBmp)
	}
	private fun savePreviewImage(){
		// A local copy is taken so the launched encode writes to the index of the page that was
		// saved, even though the page buttons change currentindex right after this call. Crop
		// state is stored synchronously, and only the WebP bytes are produced later.
		val currentindex=currentindex
		val list=previewAdapter.datalist.map{
			if(it !is ReleaseVM.ReleaseIVData){
				printInfo("类型错误")
				throw IllegalStateException("类型错误")
			}
			it.url
		}
		val url=list[currentindex]
		//get transform state from sivcrop
		val view=preViewpager.layoutManager?.findViewByPosition(currentindex)
		?:return
		val cb= CardimageCellBinding.bind(view)
		val state=cb.ciSiv.state
		val clipstate=cb.ciSiv.clipState?:return
		val vhdata=ReleaseVM.ReleaseIVData(url,state)
		previewAdapter.llNotifyItemChange(vhdata,currentindex)
		_vm.datas[currentindex]=vhdata
		launch {
			prmutex.withLock {
				val srcBmp=LLScaleImageView.clipSIVToBitmap(requireContext(),url,clipstate)
				val dstByte=bitmapRipToWebpBytes(srcBmp)
				_vm.cacheImgBytes[currentindex]=dstByte
			}
		}
	}
	/**
	 * Pages without a laid-out view keep their previously stored state.
	 */
	internal fun saveAllImgState(){
		val size=_vm.datas.size
		for(i in 0 until size){
			val view=preViewpager.layoutManager?.findViewByPosition(i)
			?:continue
			val cb= CardimageCellBinding.bind(view)
			_vm.datas[i].state=cb.ciSiv.state
		}
	}

	internal suspend fun getBitmapBytesFromPath(path:String):ByteArray?{
		//from loader
		val bmp=readLocalImage(requireContext(),path)?:return null
		//calculate width and height
		val ratioreadimgbmp=ratioedBmp(bmp)
		return bitmapRipToWebpBytes(ratioreadimgbmp)
	}
	/**
	 * Centre-crops to currentRatio. For 4000x3000 (1.333) with ratio 1.0, the width becomes 3000
	 * at x=500; with ratio 2.0, the height becomes 2000 at y=500. Only an exactly equal ratio
	 * returns the source.
	 */
	private fun ratioedBmp(bmp:Bitmap):Bitmap{
		var x=0
		var y=0
		val imgRatio=bmp.width.toFloat()/bmp.height
		if(imgRatio==currentRatio){
			return bmp
		}
		var dstw=bmp.width
		var dsth=bmp.height
		if(currentRatio>imgRatio){
			dsth=(dstw/currentRatio).toInt()
			y=(bmp.height-dsth)/2
		}else if(currentRatio<imgRatio){
			dstw=(dsth*currentRatio).toInt()
			x=(bmp.width-dstw)/2
		}
		return Bitmap.createBitmap(bmp,x,y,dstw,dsth)
	}
	private fun releasePost(){
		//检查城市是否选择
		if(currentcitycode.isBlank()){
			showToast("请先选择要发布的地区")
			return
		}
		if(magicind.currenttype<0){
			showToast("请先选择要发布的类型")
			return
		}
		//检查话题是否超过限制
		val tagslist=tagsAdapter.datalist.map {
			if(it !is String){
				printInfo("类型错误")
				throw IllegalStateException("类型错误")
			}
			it
		}
		if(tagslist.size>5){
			showToast("话题数不能超过5个")
			return
		}
		//检查文字是否超过限制
		val content=releaseet.text.toString()
		if(content.length>150){
			showToast("文字数量超过限制")
			return
		}
		//检查图片数据类型
		val pvdatas=previewAdapter.datalist.map {
			if(it !is ReleaseVM.ReleaseIVData){
				printInfo("类型错误")
				throw IllegalStateException("类型错误")
			}
			it
		}
		val imgsize=pvdatas.size
		// The mask shows "0/N" progress and touches are blocked; finalblock hides the mask and
		// re-enables touch, and ReleaseSuccessAction runs only if checkResponseState accepts the
		// response.
		maskv.show()
		maskv.setText("发布中\n0/$imgsize")
		disableAllTouch(true)
		doOnLaunch({
			releasePost(pvdatas,content,tagslist,imgsize)
		},finalblock={
			maskv.hide()
			disableAllTouch(false)
		}){responseData->
			checkResponseState(responseData) {
				ReleaseSuccessAction(this)()
			}
		}
	}
	/**
	 * Removal is by value, so with duplicate tag strings _vm.tags loses its first equal entry.
	 */
	fun removeTag(position:Int) {
		val tag=tagsAdapter.datalist[position]
		_vm.tags.remove(tag)
		tagsAdapter.llRemoveItem(tag)
	}
	override fun cityChange(adcode:String){
		currentcitycode=adcode
		// A code of "0" becomes an empty code, which releasePost treats as no city, but the raw
		// adcode is stored back, so "0" stays "0" in BASE_DM.
		if(currentcitycode=="0") currentcitycode=""
		val cityname=CityCodeHelper().getCityNameFromADCode(currentcitycode)
		citytv.text=cityname
		BASE_DM.releasecity=adcode
	}
}
