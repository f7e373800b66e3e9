// Stand-in for Firebase's GetTokenResult as the Functions token lookup reads it (not served).
package tokens

class TokenResult(val token: String?)
