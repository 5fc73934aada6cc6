/*
 * Turns messages posted for one Purchase into calls on that Purchase. The no-argument Handler
 * constructor binds it to the looper of the constructing thread, so it must be built on a thread
 * that has one. Case 2 attaches the status from c to the payload before handing it to Purchase,
 * case 8 shows obj as a toast, and case 9 settles the package name before opening a dialog.
 */
package mm.purchasesdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mm.purchasesdk.core.h.d;
import mm.purchasesdk.fingerprint.c;

final class PurchaseHandler extends Handler
{
   final Purchase purchase;

   PurchaseHandler(final Purchase purchase)
   {
      super();
      this.purchase = purchase;
   }

   public final void handleMessage(final Message message)
   {
	   
      // Messages with what 0, 1, 3 and 5 share one path: purchase.a_5(), then d.m().
      switch (message.what)
      {
      case 0:
      case 1:
      case 3:
      case 5:
	purchase.a_5();
	mm.purchasesdk.core.l.d.m();
	return;
      case 2:
         // obj must be a d for cases 2 and 9 and a String for case 8, or the cast throws
         // ClassCastException.
         d data = (d)message.obj;

         // The status from c is applied only when data.v() is non-blank. The string from c.C() is
         // stored only for status 0; any other status sets 400.
         if (data.v() != null && data.v().trim().length()>0)
         {
            String s = c.C();
            int status = c.getStatus();
            data.g(status);

            if(status == 0) {
            	data.y(s);
            }else {
            	data.h(400);
            }
         }
         
         Purchase.access$4300(purchase, data);
         return;
      case 8:
         Toast.makeText(purchase.mContext, (String)message.obj, Toast.LENGTH_SHORT).show();
         return;
      case 9:
         data = (d)message.obj;
         purchase.b_4.b(data.a());

         // A non-blank package name from b_4 replaces Purchase.mPackageName. Otherwise
         // purchase.a() runs and the stored name is written back into b_4.
         if (purchase.b_4.getPackageName() != null && purchase.b_4.getPackageName().trim().length()>0)
         {
        	 Purchase.mPackageName=purchase.b_4.getPackageName();
         }else {
        	 purchase.a();
        	 purchase.b_4.a(Purchase.mPackageName);
         }
         
         // The dialog gets the same b_4 whose package name was just settled.
         a_2 dialog = new a_2(purchase, purchase.b_4);

         dialog.a(purchase.mContext, purchase.a_4);
      // Case 9 falls through to here, which only returns.
      default:
         return;
      }
   }
}
