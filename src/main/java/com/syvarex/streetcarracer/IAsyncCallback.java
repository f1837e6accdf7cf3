/*
 * Pairs a unit of loading work with a completion step.
 */
package com.syvarex.streetcarracer;

public interface IAsyncCallback {
	void workToDo();
	void onComplete() ;
}
