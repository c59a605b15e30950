/*
 * Full-screen dialog that lists the recipient's name and phone and one line per ordered item. Its
 * back view dismisses it.
 */
package love.cosmo.android.goods.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsAddress;
import love.cosmo.android.entity.GoodsSimple;

public class PayDetailDialog extends Dialog{
	private View mDialogBack;
	private Context mContext;
	private TextView text1,text2;
	private List<GoodsSimple> shopCartItems;
	private GoodsAddress goodsAddress;
	private StringBuffer sb;
	
    public PayDetailDialog(Context context,List<GoodsSimple> goodsSimples,GoodsAddress goodsAddress) {
        super(context, R.style.upDialog);
        mContext = context;
        this.shopCartItems = goodsSimples;
        this.goodsAddress = goodsAddress;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_goods_detail);
		this.mDialogBack = findViewById(R.id.left_image);
		text1 = (TextView)findViewById(R.id.text1);
		text2 = (TextView)findViewById(R.id.text2);
		//收件人
		text1.setText(goodsAddress.getName() + " " + goodsAddress.getTelephone());
		sb = new StringBuffer();
		for(int i = 0 ; i < shopCartItems.size() ; i++){
			GoodsSimple goodsSimple = shopCartItems.get(i);
			// Each item becomes a bulleted line such as "• name option x2" followed by a newline.
			// An empty list leaves the detail text blank.
			String str = "• "+goodsSimple.getName() + " " + goodsSimple.getOptionName() + " x" + goodsSimple.getNumber() + "\n";
			sb.append(str);
		}
		text2.setText(sb.toString());//订单详情
		this.mDialogBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PayDetailDialog.this.dismiss();
			}
		});
	}
	
	@Override
    public void show() {
        super.show();
        // Runs after super.show(), once onCreate has set the content. It stretches the window to
        // match the parent in both directions and removes the decor padding so the layout fills
        // the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
