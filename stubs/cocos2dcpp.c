/* Stand-in for the game's native library libcocos2dcpp: only naomic.Purchases(int), which tells
   on stderr which item the game was given (file descriptor 1 is the test runner's). */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_norsalio_herox_naomic_Purchases(JNIEnv *env, jclass cls, jint id) {
	fprintf(stderr, "game: item %d given\n", (int) id);
}
