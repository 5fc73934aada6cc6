/*
 * Carries out one purchase step per message on the worker thread and answers on
 * owner.resultHandler. The step comes from what, and for what 2 also from arg1: 0 runs
 * TaskThread.a, 1 and 2/2 query, 2/0 checks, any other 2 orders, 3 calls core.k.a, 4 checks
 * without wiring handlers, and 7 runs TaskThread.b. Status travels through e_2's static getter and
 * setter, so a later step or reply reads whatever the last step stored. authState is created
 * lazily, here or in TaskThread.b, and then every step reuses it.
 */
package mm.purchasesdk.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mm.purchasesdk.core.h.a;
import mm.purchasesdk.core.l.e;

/**
 * Runs on TaskThread's looper. Every reply goes to TaskThread.resultHandler with the caller's
 * b_2 in obj.
 */
final class ReqHandler extends Handler
{
   /**
    * All state read and written here lives on this TaskThread, and one looper handles messages one
    * at a time, so each request sees the effects of the ones before it in arrival order.
    */
   final TaskThread owner;

   ReqHandler(final TaskThread owner, final Looper looper)
   {
      super(looper);
      this.owner = owner;
   }

   public final void handleMessage(final Message message)
   {
      int ret = 0;

      // obj is cast without a check; a message whose obj is not a b_2 throws here before any step
      // runs.
      final b_2 obj = (b_2)message.obj;
      e.a("TaskThread", "ReqHandler Handler id:" + Thread.currentThread().getId());
      e.a("TaskThread", "ReqHandler Handler name:" + Thread.currentThread().getName());
      // orderPlaced is cleared for each message and set again only on the order path. So
      // TaskThread.a_5() tells whether the last request placed an order.
      owner.orderPlaced = false;
      Message reply;
      switch(message.what) {
      case 0:
         // The reply, what 0 or 7, is sent from inside TaskThread.a or b.
         owner.a(obj);
         break;
      case 1:
         // Uses the context and payInfo set on the owner, so both must be set before a what 1
         // message arrives.
         ret = mm.purchasesdk.core.i.a.b(owner.mContext, owner.payInfo);

         e.a("TaskThread", "query code=" + ret);

         // A non-zero query result forwards the status kept in e_2; zero is reported as 101.
         // Either reply uses d.aD as its what.
         if(ret != 0) {
            // The query's own non-zero return value is dropped; only the status stored in e_2 is
            // reported.
            ret = e_2.getStatusCode();
            reply = owner.resultHandler.obtainMessage();
            reply.what = mm.purchasesdk.core.l.d.aD;
            reply.arg1 = ret;
            reply.obj = obj;
            reply.sendToTarget();
         } else {
            e_2.setStatusCode(101);
            reply = owner.resultHandler.obtainMessage();
            reply.what = mm.purchasesdk.core.l.d.aD;
            reply.arg1 = 101;
            reply.obj = obj;
            reply.sendToTarget();
         }
         break;
      case 2:
         // arg1 selects the step: 0 runs the check, 2 queries, and any other value places an
         // order.
         int checkParams = message.arg1;
         // Only the order path reads this bundle, and a missing key makes getString return null,
         // which is then stored in payInfo.
         Bundle data = message.getData();
         switch(checkParams) {
         case 0:
            if(owner.authState == null) {
               // Created once and kept, so state from an earlier check carries into later ones.
               owner.authState = new a();
            }

            // The handlers and payInfo.b() are passed to authState before the check runs.
            owner.authState.b(owner.reqHandler);
            owner.authState.c(owner.resultHandler);
            owner.authState.f(owner.payInfo.b());
            mm.purchasesdk.core.f.a.c();
            // b.b.a can return null, true or false, and each value takes a different path below.
            Boolean authResult = mm.purchasesdk.core.b.b.a(owner.mContext, owner.authState, owner.payInfo);

            // A null result with status 254 reruns init through TaskThread.a. Any other null, like
            // true, is reported as what 2 with the current status.
            if(authResult == null) {
               e.c("TaskThread", "AuthManager checkAuth ret = null.code=" + e_2.getStatusCode());
               if(e_2.getStatusCode() != 254) {

                  reply = owner.resultHandler.obtainMessage();
                  reply.what = 2;
                  reply.arg1 = e_2.getStatusCode();
                  reply.obj = obj;
                  reply.sendToTarget();
               } else {
                  // This path replies through TaskThread.a with what 0 or 7 instead of what 2.
                  owner.a(obj);
               }
            } else if(authResult) {
               e.a("TaskThread", "AuthManager checkAuth ret = " + e_2.getStatusCode());
               reply = owner.resultHandler.obtainMessage();
               reply.what = 2;
               reply.arg1 = e_2.getStatusCode();
               reply.obj = obj;
               reply.sendToTarget();
            } else {
            	 e.a("TaskThread", "AuthManager checkAuth ret = " + e_2.getStatusCode());
            	 // On false, status becomes 240 and authState is handed to the caller's b_2 without
            	 // a reply.
            	 e_2.setStatusCode(240);
            	 // With no reply, the only outcome of this path is what obj.a does with authState
            	 // and the stored 240.
            	 obj.a(owner.authState);
            }
            break;
         // Same query and reply as message what 1.
         case 2:
            // Same steps as the what 1 branch; a change to one should be made in both.
            ret = mm.purchasesdk.core.i.a.b(owner.mContext, owner.payInfo);
            e.a("TaskThread", "query code=" + ret);
            if(ret != 0) {
               ret = e_2.getStatusCode();
               reply = owner.resultHandler.obtainMessage();
               reply.what = mm.purchasesdk.core.l.d.aD;
               reply.arg1 = ret;
               reply.obj = obj;
               reply.sendToTarget();
            } else {
               e_2.setStatusCode(101);
               reply = owner.resultHandler.obtainMessage();
               reply.what = mm.purchasesdk.core.l.d.aD;
               reply.arg1 = 101;
               reply.obj = obj;
               reply.sendToTarget();
            }
            break;
         default:
            owner.orderPlaced = true;
            // orderPlaced is set before the call, so a_5() reports true even when the order fails.
            ret = mm.purchasesdk.core.c.a.a(owner.mContext, data, owner.payInfo);
            e_2.setStatusCode(ret);
            e.a("TaskThread order result", "Order result:" + ret);
            // Only 104 counts as success. It is reported as 102, and the order id, left day and
            // order type are copied from the bundle into payInfo, which also travels with the
            // reply.
            if(ret == 104) {
               e_2.setStatusCode(102);
               String orderId = data.getString("OrderId");
               String leftDay = data.getString("LeftDay");
               String orderType = data.getString("OrderType");
               owner.payInfo.z(orderId);
               owner.payInfo.A(leftDay);
               owner.payInfo.x(orderType);
               Message msg = owner.resultHandler.obtainMessage();
               msg.what = 2;
               msg.arg1 = 102;
               msg.obj = obj;
               // The reply also carries the order bundle, so the receiver can read the same keys.
               msg.setData(data);
               msg.sendToTarget();
            } else {
               e.c("TaskThread", " order fail =" + ret);
               reply = owner.resultHandler.obtainMessage();
               reply.what = 2;
               reply.arg1 = e_2.getStatusCode();
               reply.obj = obj;
               reply.sendToTarget();
            }
         }
         break;
      case 3:
         mm.purchasesdk.core.k.a logBuilder = new mm.purchasesdk.core.k.a();

         // The result becomes both the stored status and the reply's arg1.
         ret = logBuilder.a(owner.mContext, owner.payInfo.H(), owner.payInfo.J(), owner.payInfo);

         e_2.setStatusCode(ret);

         reply = owner.resultHandler.obtainMessage();
         reply.what = 3;
         reply.arg1 = ret;
         reply.obj = obj;
         reply.sendToTarget();
         break;
      case 4:
         if(owner.authState == null) {
            owner.authState = new a();
         }
         // Unlike the 2/0 check, this path neither passes the handlers to authState nor calls
         // core.f.a.c() first.
         Boolean checkResult = mm.purchasesdk.core.b.b.a(owner.mContext, owner.authState, owner.payInfo);

	         // A null result leaves the status as it was; only false overrides it with 240. A
	         // reply is sent either way.
	         if( checkResult != null && !checkResult.booleanValue() ) {
	        	 e_2.setStatusCode( 240 );
	         }

         reply = owner.resultHandler.obtainMessage();
         reply.what = 4;
         reply.obj = obj;
         reply.arg1 = e_2.getStatusCode();
         reply.sendToTarget();
         break;
      case 7:
         // TaskThread.b sends its own what 7 reply.
         owner.b(obj);
         break;
      // Unknown what values are dropped with no reply.
      default:
         break;
      }

      // The base Handler implementation is empty, so this call adds no behaviour.
      super.handleMessage(message);
   }
}
