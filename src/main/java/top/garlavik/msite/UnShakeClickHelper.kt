package top.garlavik.msite

class UnShakeClickHelper{
	companion object {
		private var lastclick: Long=0
		//true is lock click (return) false is unlock -- go through
		fun isLock(): Boolean {
			val now=System.currentTimeMillis()
			// One shared timestamp means any click within 500 ms of the last accepted click is
			// dropped.
			if(now-500 <= lastclick){
				return true
			}
			lastclick=now
			return false
		}
	}
}
