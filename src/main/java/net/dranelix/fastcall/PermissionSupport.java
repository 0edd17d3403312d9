package net.dranelix.fastcall;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a fixed permission list for one Activity and requests the missing ones under a single
 * request code.
 */
public class PermissionSupport {

    // 許可ダイアルログを出すための変数(値は任意)
    private final int MULTIPLE_PERMISSIONS = 1023;
    // パーミッション list
    private String[] permissions;

    // context と activity は呼び出し元の activity インスタンスを受け取って生成
    private Activity activity;
    private Context context;


    private List<String> permissionList;

    //Constructor
    public PermissionSupport(Activity _activity, Context _context, String[] _permissions){
        this.activity = _activity;
        this.context = _context;
        this.permissions = _permissions;
    }

    // Permissionが許可されているかをチェックする関数
    public boolean checkPermission(){
        permissionList = new ArrayList<>();

        for(String pm : permissions){
            //Permission の許可を取得
            int result = ContextCompat.checkSelfPermission(context, pm);
            //許可されていない場合は permissionList に記録
            if (result != PackageManager.PERMISSION_GRANTED){
                permissionList.add(pm);
            }
        }

        //permissionList に値が入っている = 未許可の Permission が有る
        if (permissionList.isEmpty()){
            //未許可の Permission無し(許可済みのみ)
            return true;
        }else {
            //未許可の Permission があるのでfalse
            return false;
        }
    }

    // 実際に許可ダイアログを表示させる関数
    public void requestPermission(){

        // Requests only what the latest checkPermission found missing. checkPermission must run
        // first, since permissionList is null until then.
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
    }

    // Permissionの許可結果を確認し、拒否されたものがあればfalseを返す関数
    public boolean permissionResult(int requestCode , String permissions[], int[] grantResults){

        // Results for another request code are treated as granted. An empty result (the dialog
        // was dismissed) grants nothing.
        if (requestCode == MULTIPLE_PERMISSIONS && (grantResults.length > 0)) {

            for(int i = 0; i<grantResults.length;i++){
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    return false;
                }
            }
        }
        return requestCode != MULTIPLE_PERMISSIONS || grantResults.length > 0;
    }

}
