/*
 * Manages an ordered set of interstitial ad slots built from configs supplied by the listener,
 * showing the first ready slot and reloading slots when none can show or all fail to load. The
 * constructor reads the configs and creates the slots either at once or later on a Handler. show()
 * enforces a minimum gap between successful shows through static fields shared by every instance.
 * onAdLoadFailed schedules a reload with a growing delay once every slot has failed. showOnLoaded
 * arms a deadline that a later checkShowOnLoaded call uses to show a specific slot.
 */
package com.doodlemobile.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

public class InterstitialHelper {
	private static final String TAG="InterstitialHelper";
	public static boolean isShowInterstitialSuccess=false;//show interstitial success
	public static long lastTimeShowSuccess=0;//last time show interstitial success
	/**
	 * Milliseconds that must pass after lastTimeShowSuccess before show() tries again.
	 */
	public static long MinTimeInterval=2000;
	
	public static boolean autoRequestAfterAllFailed=true;
	
	private InterstitialConfig[] mAdConfigs ;
	private InterstitialAds[] mAds;
	private int totalAdsCount=0;

	private DoodleAdsListener activity;
	private Handler handler;
	/**
	 * Doubled before each use, so retries wait 10, 20, 40, then 60 seconds; nothing here resets
	 * it.
	 */
	private int delayTime=5;//seconds to call loadRequest

	/**
	 * Absolute deadline in epoch milliseconds; 0 means no deferred show is armed.
	 */
	private long showOnLoadedBefore;
    private boolean showOnLoadedCanceled;

	public InterstitialHelper(DoodleAdsListener activity){
		this.activity=activity;
		totalAdsCount=0;
		
		try{
			// If this throws, including a null config array failing on length, totalAdsCount stays
			// 0 and every slot loop is skipped.
			mAdConfigs=activity.getInterstitialConfigs();
			totalAdsCount=mAdConfigs.length;
			mAds=new InterstitialAds[totalAdsCount];
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try {
			if( activity.getActivity()!=null){
				if(DoodleAds.DELAY_CreateInterstitial){
					// The Handler binds to the calling thread's Looper, and every slot stays null
					// until the posted task runs.
					handler=new Handler();
					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							createAllInterstitials();
						}
					}, DoodleAds.TIME_INTERSTITIAL_DELAY);
				}else{
					createAllInterstitials();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void createAllInterstitials(){
		try {
			if(totalAdsCount>0){
				mAds=new InterstitialAds[totalAdsCount];
				for(int i=0;i<totalAdsCount;i++){
					// The slot number passed is 1-based, while the array index is 0-based.
					mAds[i]=InterstitialAds.create(mAdConfigs[i], i+1, activity, this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//call this to show interstitial ad
	public boolean show(){
	    long t1=System.currentTimeMillis();
        long timeElapsed=t1-lastTimeShowSuccess;
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " show interstitial is called! "+t1+"  "+timeElapsed);
        
		// Example: last success at 10000 and a call at 11500 give 1500, under 2000, so nothing is
		// shown and false is returned.
		if(timeElapsed >= MinTimeInterval){
			boolean showSuccess=false;
			isShowInterstitialSuccess=false;
			for(int i=0;i<totalAdsCount;i++){
				// Slots are tried in config order, so earlier configs win; show() runs only on a
				// non-null, ready slot.
				if(mAds[i]!=null && mAds[i].isAdsReady() && mAds[i].show()){
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG," show interstitial success index="+i+"  flag="+mAdConfigs[i].showFlag);
					showSuccess=true;
					isShowInterstitialSuccess=true;
					DoodleAds.isShowingAds =true;
					lastTimeShowSuccess=System.currentTimeMillis();
					break;
				}
			}
			if(!showSuccess){//reload all ads
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " reload all interstitial ads!" );
				// Requests a load for every slot, so a failed show also refills the pool.
				loadAllAdsCount( totalAdsCount );
			}else{
				return true;
			}
		}else{
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " show interstitial time is not enough! "+timeElapsed );
		}
		
		return false;
	}

	//show admob interstitial,index is sequence number showed,eg show the first one then set index as 0
	public void showAdmob(int index){
		int count=0;
		// If fewer ADS_ADMOB configs exist than index+1, the loop ends without showing anything.
		for(int k=0;k<totalAdsCount;k++){
			if(mAdConfigs[k]!=null && mAdConfigs[k].type==InterstitialAds.ADS_ADMOB){
				count++;
				// count is compared after the increment, so index 0 picks the first ADS_ADMOB config
				// and index 1 the second.
				if(count>index){
					if(mAds[k]!=null) mAds[k].show();
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show admob interstitial success"+index);
					break;
				}
			}
		}
		
	}
	//show facebook interstitial,index is sequence number showed,eg show the first one then set index as 0
	public void showFacebook(int index){
        int count=0;
		for(int k=0;k<totalAdsCount;k++){
			if(mAdConfigs[k]!=null && mAdConfigs[k].type==InterstitialAds.ADS_FACEBOOK){
				count++;
				if(count>index){
					if(mAds[k]!=null) mAds[k].show();
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show facebook interstitial success "+index);
					break;
				}
			}
		}	
	}	
	

	public void onInterstitialAdClosed(){
		try {
			if (activity != null) {
				activity.onInterstitialAdClosed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//reload all when all Ads load failed
	public void onAdLoadFailed(int depth){
		if(autoRequestAfterAllFailed){//will reload all when all Ads load failed
			boolean isAllFailed=true;
			for(int i=0;i<totalAdsCount;i++){
				// A null slot counts as failed; only a non-null slot in another state blocks the
				// scheduled reload.
				if(mAds[i]!=null && mAds[i].getAdsLoadState()!=InterstitialAds.STATE_FAILED){
					isAllFailed=false;
					break;
				}
			}

			if(isAllFailed){//if true, no ad is loading or loaded
			    delayTime=delayTime*2;
			    if(delayTime>60) delayTime=60;
			    // Offline overrides the delay to 240 seconds; the next doubling gives 480, which
			    // is capped back to 60.
			    if(!isNetworkAvailable( activity.getActivity() )){
			    	delayTime=60*4;
			    }
				
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "all ads load failed, reload all ads in "+ delayTime+" seconds" );
		        // No Handler exists yet when creation wasn't delayed, so one is made here on the
		        // calling thread.
		        if(handler==null) handler=new Handler();
		        handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						// Reloads at most the first six slots, unlike the full reload in show().
						loadAllAdsCount( 6 );
					}		        	
		        }, delayTime*1000);
			}
		}
	}
	
    public static boolean isNetworkAvailable(Context context) {
		boolean result=false;
    	try{
        // A null context, a missing connectivity service, no active network or any exception all
        // give false.
        if(context==null) return false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connManager!=null && connManager.getActiveNetworkInfo()!=null){
        	result=connManager.getActiveNetworkInfo().isAvailable();
        }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return result;

    }
    public void showOnLoaded(long timeout) {
        // show() already requested reloads on failure; arming the deadline lets a slot that loads
        // later be shown.
        if (!show()) {
            setupShowOnLoaded(timeout);
        }
    }
    public void cancelShowOnLoaded() {
        showOnLoadedCanceled = true;
    }

	
	public void destroyInterstitial(){
		// Removing pending callbacks stops a delayed createAllInterstitials or reload from running
		// after destruction.
		if(handler!=null) handler.removeCallbacksAndMessages(null);
		for(int i=0;i<totalAdsCount;i++){
			if(mAds[i]!=null) mAds[i].destroy();
			mAds[i]=null;
		}
	}
	
	public boolean hasAdsReady(){
		for(int i=0;i<totalAdsCount;i++){
			if(mAds[i]!=null && mAds[i].isAdsReady()){
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "hasAdsReady "+i );
				return true;
			}
		}		
		return false;
	}

	public void loadAllAdsCount(int maxCount) {
		// Bounded by both limits, so a maxCount above the slot count is harmless.
		for(int i=0;i< maxCount && i<totalAdsCount;i++){
		    if(mAds[i]!=null){
		        mAds[i].loadAdRequest();
		    }
		}
	}

    private void setupShowOnLoaded(long timeout) {
        showOnLoadedBefore = System.currentTimeMillis()+timeout;
        showOnLoadedCanceled = false;
    }

    public void clearShowOnLoaded() {
        showOnLoadedBefore = 0;
        showOnLoadedCanceled = false;
    }

	public void checkShowOnLoaded(int index) {
		// Timeout is checked before cancellation, and every branch clears the state, so one armed
		// request yields at most one deferred show.
		if (showOnLoadedBefore != 0) {
			if (System.currentTimeMillis() > showOnLoadedBefore) {
				clearShowOnLoaded();
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
						"show_interstitial_on_loaded timeout" + index);
			} else if (showOnLoadedCanceled) {
				clearShowOnLoaded();
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
						"show_interstitial_on_loaded canceled" + index);
			} else {
				// index is the 0-based array position and is bounds-checked against mAds.length,
				// so a bad index only clears the request.
				if (index >= 0 && index < mAds.length && mAds[index] != null)
					mAds[index].show();
				clearShowOnLoaded();
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
						"show_interstitial_on_loaded deferred" + index);
			}
		}
	}	
}
