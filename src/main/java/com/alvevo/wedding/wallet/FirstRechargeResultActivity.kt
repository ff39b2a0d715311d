/*
 * Shows a dialog-style result screen after a first recharge. start passes an int "type" in the
 * Intent. onCreate inflates the binding, picks the background image URL from FirstRechargeActivity
 * by that type, and the ok icon closes the screen.
 */
package com.alvevo.wedding.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.baseui.BaseDialogActivity
import com.alvevo.wedding.databinding.ActivityFirstRechargeResultBinding

class FirstRechargeResultActivity : BaseDialogActivity() {
    private lateinit var binding: ActivityFirstRechargeResultBinding
    companion object{
        fun start(context: Context, type:Int){
            val intent = Intent(context,FirstRechargeResultActivity::class.java).apply {
                putExtra("type",type)
            }
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirstRechargeResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
       // A missing extra reads as 0, so any type other than 1, including an absent one, loads
       // getResultImageUrl; only type 1 gets the type-one image.
       val type = if(intent.hasExtra("type")) intent.getIntExtra("type",0) else 0
        if (type==1){
            FrescoImageLoader.getInstance().loadImage(binding.backgroundImage,FirstRechargeActivity.getTypeOneResultImageUrl(),"")
        }else{
            FrescoImageLoader.getInstance().loadImage(binding.backgroundImage,FirstRechargeActivity.getResultImageUrl(),"")
        }
        binding.resultOkIcon.setOnClickListener {
            finish()
        }
    }
}
