package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.holder.OObjectHolder;

/*
  An instance of this interface is used to marshal data to a request.
*/

public interface IMarshalFunction {

    /**
     This method is called to write data to the request.

     @param aContextStruct the request the data is written to
     @param aStructHolder contains the data to be marshaled
     @param bSynchron  synchronous flag

  */
    public void marshal( ORequest aContextStruct, OObjectHolder aStructHolder , boolean bSynchron  );
}
