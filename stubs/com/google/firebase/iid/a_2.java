// Stand-in for Firebase instance ID's result (not served here): nothing reads its token.
package com.google.firebase.iid;

public class a_2 {
}
