/*
 * Shows search results for the "wd" keyword. The intent's "from" extra picks a goods search (1) or
 * a shop search (2), run once in onCreate; any other value leaves the list unsearched. Both
 * searches build a map holding a request name and a param map, turn it into JSON with JsonUtil,
 * and hand it to a SearchTask. That task's callback receives this activity and the task. The
 * searching and firstPage flags and the scroll listener all work against this activity's fields.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.ui.view.ViewUtil;
import com.mx.store12769.R;

import java.util.HashMap;

import adapter.GoodsAdapter;
import adapter.GoodsFilter;
import config.AppConfig;
import config.AppState;
import search.SearchTask;

@SuppressWarnings({ "static-access", "unused", "rawtypes", "unchecked", "deprecation" })
public class CommonGoodsListActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout leftReturnBtn;
	private TextView titleView;
	private View footerView;
	private TextView titleName;
	
	ListView goodsListView;
	Button noGoodsButton;
	LinearLayout loadingLayout;
	TextView noGoodsText;
	
	int fromType;
	String keyword;
	GoodsAdapter adapter;
	GoodsFilter filter;
	boolean firstPage;
	boolean searching;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_goods_lay);
		
		fromType = getIntent().getIntExtra("from",0);
		keyword = getIntent().getStringExtra("wd");
		// Clears the shared search cache so nothing left by an earlier search is present when this
		// screen's search starts.
		AppState.searchCache=null;
		firstPage = true;
		searching = false;
		initViews();
		goodsListView.setOnScrollListener(new ScrollListener(this));
		
		if(fromType == 1){
			// The flag is set before the request goes out, so it is true while the first query is
			// pending.
			searching = true;
			// Goods search sends type "0", the keyword, an empty action and an empty tag, and
			// blocks type_search_lay while it runs.
			searchGoods("0", keyword, "", "", (ViewGroup)findViewById(R.id.type_search_lay));
		}else if(fromType == 2){
			searching = true;
			searchShop(keyword,"","",(ViewGroup)findViewById(R.id.type_search_lay));
		}
		
		
	}
	
	private void initViews(){
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		leftReturnBtn.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.search));
		titleName = (TextView) findViewById(R.id.title_name);
		titleName.setVisibility(View.GONE);
		
		goodsListView = (ListView) findViewById(R.id.common_goods_listview);
		noGoodsButton = (Button) findViewById(R.id.no_goods);
		// One footer holds both the loading layout and the no-goods text, and it is added once, so
		// either can show below the rows.
		footerView = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout)footerView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView)footerView.findViewById(R.id.noGoods);
		goodsListView.addFooterView(footerView);
		
		leftReturnBtn.setOnClickListener(this);
	}
	
	/**
	 * 搜索店铺
	 * @param wd			关键字
	 * @param tag			HTTP请求标签
	 * @param blockingView	阻塞view
	 */
    public void searchShop(String wd, String tagSuffix, String tag, ViewGroup blockingView) {
    	// Example: keyword "tea" gives {request: "SHOP", param: {mid: AppConfig.mid, name:
    	// "tea"}}, which is serialized to JSON.
    	HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);
		param.put("name", wd);
		
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "SHOP");
		request.put("param", param);
		
		String req = JsonUtil.toJson(request);
		// A new task is made on every call, and the callback gets both this activity and that
		// task.
		SearchTask searchTask = new  SearchTask(tag, this, blockingView, req);
        searchTask.execute(new ShopSearchCallback(this, searchTask));
    }
    
    public void searchGoods(String type, String wd, String action, String tag, ViewGroup blockingView) {
    	HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);
		param.put("keyword", wd);
		// The type argument is sent under "id"; onCreate passes "0".
		param.put("id", type);
		param.put("action", action);
		
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "HUNTGOOD");
		request.put("param", param);
		
		String req = JsonUtil.toJson(request);
		SearchTask searchTask = new  SearchTask(tag, this, blockingView, req);
        searchTask.execute(new GoodsSearchCallback(this, searchTask));
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			// The press animation runs first, then the screen closes.
			ViewUtil.scaleView(leftReturnBtn,0.75f);
			finish();
			break;
		}
	}
}
