/*
 * Declares a future with no result value that offers then, catchError, whenComplete, timeout and
 * asStream, and adds orCancel and whenCompleteOrCancel. Named optional arguments pass through
 * small builder classes, and callbacks pass through single-method interfaces. As written, every
 * method returns null or does nothing and orCancel is null, so no callback given here is ever
 * called.
 */
package com.taldevia.flutter.libraries.scheduler;

import com.taldevia.flutter.dart.dart_async.Future;
import com.taldevia.flutter.dart.dart_async.FutureOr;
import com.taldevia.flutter.dart.dart_async.Stream;
import com.taldevia.flutter.dart.dart_core.Duration;
import com.taldevia.flutter.dart.dart_core.Function;
import com.taldevia.flutter.dart.dart_ui.VoidCallback;
import com.taldevia.flutter.dynamic;

public class TickerFuture extends Future<Void> {
public Future<Void> catchError(Function onError, TickerFutureCallCatchErrorParams namedParams) {return null; }

  /**
   * Carries the optional test callback for catchError; instance() and test() both return null, so
   * a chained instance().test(t) throws NullPointerException.
   */
  public static class TickerFutureCallCatchErrorParams {
    public static TickerFutureCallCatchErrorParams instance() {
      TickerFutureCallCatchErrorParams namedParams = null;
      return namedParams;
    }


          public TickerFutureCallCatchErrorParams test(callback_tickerfuture_catchError_test test) {
        return null;
      }
      }    

//  callback alias
  public interface callback_tickerfuture_catchError_test {
   Boolean call(dynamic  error);}
public Future<Void> whenComplete(callback_tickerfuture_whenComplete_action whenCompleteAction) {return null; }

//  callback alias
  public interface callback_tickerfuture_whenComplete_action {
   dynamic call();}
public Future<Void> orCancel = null;
/**
 * Protected, so instances can be made only by subclasses or by code in this package.
 */
protected TickerFuture() { }
@Override
public Stream<Void> asStream() {return null; }
@Override
public Future<Void> catchError(Function onError) {return null; }

  public static class TickerFutureCallThenParams<R> {
    public static <R> TickerFutureCallThenParams<R> instance() {
      return null;
    }

          public TickerFutureCallThenParams<R> onError(Function onError) {
        return null;
      }
      }    
/**
 * This overload takes a builder for onError; both then overloads return null instead of a chained
 * future, so a caller that chains another call on the result throws NullPointerException.
 */
public <R> Future<R> then(callback_tickerfuture_then_onValue<R> onValue, TickerFutureCallThenParams<R> namedParams) {return null; }
public <R> Future<R> then(callback_tickerfuture_then_onValue<R> onValue) {return null; }

  public static class TickerFutureCallTimeoutParams {
    public static TickerFutureCallTimeoutParams instance() {
      return null;
    }

          public TickerFutureCallTimeoutParams onTimeout(callback_tickerfuture_timeout_onTimeout onTimeout) {
        return null;
      }
      }    
public Future<Void> timeout(Duration timeLimit, TickerFutureCallTimeoutParams namedParams) {return null; }
@Override
public Future<Void> timeout(Duration timeLimit) {return null; }
@Override
public String toString() {return null; }
/**
 * The body is empty, so the callback is neither stored nor invoked.
 */
public void whenCompleteOrCancel(VoidCallback callback) { }

//  callback alias
  public interface callback_tickerfuture_timeout_onTimeout {
   dynamic call();}

//  callback alias
  public interface callback_tickerfuture_then_value<R> {
   void call();}

//  callback alias
  public interface callback_tickerfuture_then_onValue<R> {
   /**
    * onValue receives a callback_tickerfuture_then_value object rather than a value, and that
    * interface's call() returns void.
    */
   FutureOr<R> call(callback_tickerfuture_then_value<R> value);}
}
