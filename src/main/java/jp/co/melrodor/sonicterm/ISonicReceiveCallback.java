/*
 * Binder interface with two calls, one taking a byte array and one taking a byte array plus an
 * int, in the usual AIDL stub and proxy shape. The implementing side extends Stub, whose
 * onTransact unpacks parcels by transaction code and invokes the matching method. Callers get a
 * Proxy from asInterface, which packs the same arguments and calls transact on the remote binder.
 * receiveData waits for a reply and surfaces remote exceptions, while debugRawWave is one-way and
 * returns at once.
 */
package jp.co.melrodor.sonicterm;

public interface ISonicReceiveCallback extends android.os.IInterface
{

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements ISonicReceiveCallback
	{
		/**
		 * Token written by every proxy call and checked by enforceInterface; both sides must agree
		 * on it.
		 */
		private static final java.lang.String DESCRIPTOR = "jp.co.melrodor.sonicterm.ISonicReceiveCallback";

		/** Construct the stub and attach it to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into a jp.co.melrodor.sonicterm.ISonicReceiveCallback interface,
		 * generating a proxy if needed.
		 */
		public static ISonicReceiveCallback asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			// A binder in the same process returns the object itself, skipping parceling; anything
			// else is wrapped in a Proxy.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ISonicReceiveCallback)))
			{
				return ((ISonicReceiveCallback) iin);
			}
			return new ISonicReceiveCallback.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
				throws android.os.RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_receiveData:
				{
					data.enforceInterface(DESCRIPTOR);
					byte[] _arg0;
					_arg0 = data.createByteArray();
					this.receiveData(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_debugRawWave:
				{
					data.enforceInterface(DESCRIPTOR);
					byte[] _arg0;
					_arg0 = data.createByteArray();
					int _arg1;
					_arg1 = data.readInt();
					this.debugRawWave(_arg0, _arg1);
					// No reply is written, matching the one-way call, where the proxy passes a
					// null reply parcel.
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ISonicReceiveCallback
		{
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public void receiveData(byte[] receiveData) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(receiveData);
					mRemote.transact(Stub.TRANSACTION_receiveData, _data, _reply, 0);
					// Reads the status left by writeNoException, turning a failure recorded on the
					// remote side into a local exception.
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void debugRawWave(byte[] samples, int byteLength) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(samples);
					_data.writeInt(byteLength);
					mRemote.transact(Stub.TRANSACTION_debugRawWave, _data, null, android.os.IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}
		}

		/**
		 * Codes must match between Stub and Proxy; reordering them breaks callers built against
		 * the other order.
		 */
		static final int TRANSACTION_receiveData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_debugRawWave = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
	}

	public void receiveData(byte[] receiveData) throws android.os.RemoteException;

	public void debugRawWave(byte[] samples, int byteLength) throws android.os.RemoteException;
}
