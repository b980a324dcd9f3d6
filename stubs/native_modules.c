/* Stand-in for the C++ libraries of NitroBuffer and RNHttpServer, which aren't in this project:
   the build compiles this empty file into libNitroBuffer.so and libRNHttpServer.so, so that
   System.loadLibrary finds them. Nothing calls into them. */
