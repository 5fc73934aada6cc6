/*
 * Owns the worker looper and the state every purchase step shares: the context, payInfo, authState
 * and the two handlers. Before any request, call start(), then setContext, b(d) and a(Handler),
 * because a(b_2) reads payInfo and every reply goes through resultHandler. a(b_2) initializes and
 * then either replies with what 0 or hands off to b(b_2), which runs the order call and replies
 * with what 7.
 */
package mm.purchasesdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.purchasesdk.core.h.a;
import mm.purchasesdk.core.h.d;
import mm.purchasesdk.core.l.e;

/**
 * Worker thread. Requests arrive through the handler from a(), and results are posted to
 * resultHandler, which must be set through a(Handler) first.
 */
public final class TaskThread extends HandlerThread
{
   Handler reqHandler;
   Handler resultHandler;
   a authState;
   d payInfo;
   /**
    * Set only by ReqHandler's order path and cleared at the start of every request.
    */
   boolean orderPlaced;
   Context mContext;

   public TaskThread(final String taskThread)
   {
      super(taskThread);
   }

   void a(final b_2 message)
   {
      e.a("TaskThread", "init() called");        
      
      // payInfo must be non-null here, or this line throws NullPointerException.
      MobileAgent.init(mContext, payInfo.H(), payInfo.E());
      mm.purchasesdk.core.f.a.c();
      int initCode = 100;
      if(mm.purchasesdk.core.l.d.d()) {
         initCode = mm.purchasesdk.core.d.a.b(mContext);
         // Equivalent to: initCode is 100 or aD is not 2. Only the remaining case skips init and
         // goes to b().
         if(initCode == 100 || mm.purchasesdk.core.l.d.aD == 0 || mm.purchasesdk.core.l.d.aD != 2) {
        	 mm.purchasesdk.core.f.a.d();
             mm.purchasesdk.core.f.a.a(mContext, payInfo);
         } else {
           mm.purchasesdk.core.l.d.f(false);
           b(message);
           return;
         }
      } else {
         // Without d.d(), initCode stays 100 for the reply.
         mm.purchasesdk.core.f.a.d();
         mm.purchasesdk.core.f.a.a(mContext, payInfo);
         // aD is read after the init calls, so its value at that point decides the branch.
         if(mm.purchasesdk.core.l.d.aD == 2) {
           b(message);
           return;
         }
      }

      // The reply carries initCode in arg1, payInfo's bundle as data, and the caller's b_2 in
      // obj.
      Message msg = resultHandler.obtainMessage();
      msg.what = 0;
      msg.arg1 = initCode;
      msg.setData(payInfo.a());
      msg.obj = message;
      msg.sendToTarget();
   }

   /**
    * Runs the order call and posts its code as what 7. The code is also kept in e_2 so later
    * replies can read it.
    */
   void b(final b_2 context)
   {
      // Shares the lazily created authState with ReqHandler's check paths.
      if(authState == null) {
         authState = new a();
      }

      int order = mm.purchasesdk.core.a.a.a(mContext, authState, payInfo);
      e_2.setStatusCode(order);
      Message message = resultHandler.obtainMessage();
      message.what = 7;
      message.arg1 = e_2.getStatusCode();
      message.obj = context;
      message.sendToTarget();
   }

   /**
    * Creates the handler only once, whereas init() always replaces it. Both need start() first,
    * because getLooper() returns null before the thread runs.
    */
   public final Handler a()
   {
      if(reqHandler == null)
         reqHandler = new ReqHandler(this, getLooper());

      return reqHandler;
   }

	public final a a_4()
	{
		return authState;
	}

	public final void a(final Handler resultHandler)
	{
		this.resultHandler = resultHandler;
	}

	public final boolean a_5()
	{
		return orderPlaced;
	}

	public final d b()
	{
		return payInfo;
	}

	public final void b(final d payInfo)
	{
		this.payInfo = payInfo;
	}

	public final void init()
	{
		// Calling init() after a() discards the handler a() returned; messages already sent to it
		// still run on the same looper.
		reqHandler = new ReqHandler(this, getLooper());
	}

	public final void setContext(final Context mContext)
	{
		this.mContext = mContext;
	}
}
